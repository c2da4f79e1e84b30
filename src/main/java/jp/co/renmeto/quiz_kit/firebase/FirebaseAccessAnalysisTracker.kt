/*
 * Sends log messages to Crashlytics and content-selection and screen-view events to Firebase
 * Analytics, using the standard event and parameter names; init only runs the base class setup.
 */
package jp.co.renmeto.quiz_kit.firebase

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import jp.co.renmeto.quiz_kit.service.DefaultAccessAnalysisTracker

internal class FirebaseAccessAnalysisTracker : DefaultAccessAnalysisTracker() {
    override fun init(context: Context) {
        super.init(context)
    }

    override fun log(message: String) {
        FirebaseCrashlytics.getInstance().log(message)
    }

    override fun trackContent(context: Context, contentType: String, itemId: String) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType)
        // A blank item ID is left out of the bundle, so the event then carries only the content
        // type.
        if (itemId.isNotBlank()) {
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
        }
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
    }

    override fun trackScreenView(context: Context, screenName: String) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        // The screen name is sent as both the name and the class, so both parameters carry the
        // same value.
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenName)
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }
}
