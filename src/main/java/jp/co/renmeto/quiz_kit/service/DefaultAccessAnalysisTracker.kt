package jp.co.renmeto.quiz_kit.service

import android.content.Context
import jp.co.renmeto.quiz_kit.util.DebugLog

/**
 * The access analysis of the app: this one writes everything to the debug log, and a subclass sends
 * it to an analytics service.
 */
open class DefaultAccessAnalysisTracker {
    open fun init(context: Context) {
        DebugLog.log("AccessAnalysisTracker init ${context.packageName}")
    }

    open fun log(message: String) {
        DebugLog.log(message)
    }

    /**
     * An event (category, action) is reported as content of type category selected with id action.
     */
    open fun trackEvent(context: Context, category: String, action: String) {
        trackContent(context, category, action)
    }

    open fun trackScreenView(context: Context, screenName: String) {
        DebugLog.log("screen_view $screenName")
    }

    open fun trackContent(context: Context, contentType: String, itemId: String) {
        DebugLog.log("select_content $contentType $itemId")
    }
}
