// Stand-in for FirebaseCrashlytics (com.google.firebase:firebase-crashlytics), whose library does not
// resolve here: it sends nothing and records the log messages it is given.
package com.google.firebase.crashlytics

import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList

class FirebaseCrashlytics private constructor() {
    fun log(message: String) {
        Log.d("FirebaseCrashlytics", message)
        messages.add(message)
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        /**
         * Every message logged in this process.
         */
        val messages: MutableList<String> = CopyOnWriteArrayList()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
