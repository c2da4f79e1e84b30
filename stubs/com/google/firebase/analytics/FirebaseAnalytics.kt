// Stand-in for FirebaseAnalytics of Firebase Analytics (com.google.firebase:firebase-analytics), whose
// library does not resolve here: it sends nothing and records the events it is given.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList

class FirebaseAnalytics private constructor() {
    fun logEvent(name: String, params: Bundle?) {
        Log.d("FirebaseAnalytics", "$name $params")
        events.add(name to params)
    }

    object Event {
        const val SELECT_CONTENT = "select_content"
        const val SCREEN_VIEW = "screen_view"
    }

    object Param {
        const val CONTENT_TYPE = "content_type"
        const val ITEM_ID = "item_id"
        const val SCREEN_NAME = "screen_name"
        const val SCREEN_CLASS = "screen_class"
    }

    companion object {
        private val instance = FirebaseAnalytics()

        /**
         * Every event logged in this process: name and parameters.
         */
        val events: MutableList<Pair<String, Bundle?>> = CopyOnWriteArrayList()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
