// Stand-in for FirebaseApp of Firebase (com.google.firebase:firebase-common), whose library does not
// resolve here: it only keeps the application context that the Remote Config stand-in reads.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val applicationContext: Context) {
    companion object {
        private var defaultApp: FirebaseApp? = null

        /**
         * Makes the default app of this context; a later call (a new application) replaces it.
         */
        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp? {
            val app = FirebaseApp(context.applicationContext ?: context)
            defaultApp = app
            return app
        }

        @JvmStatic
        fun getInstance(): FirebaseApp = defaultApp
            ?: throw IllegalStateException("Default FirebaseApp is not initialized. Call FirebaseApp.initializeApp(Context) first.")
    }
}
