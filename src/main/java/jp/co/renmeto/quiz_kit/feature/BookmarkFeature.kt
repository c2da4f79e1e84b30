package jp.co.renmeto.quiz_kit.feature

import android.content.Context
import jp.co.renmeto.quiz_kit.R

object BookmarkFeature {
    fun isEnabled(context: Context): Boolean {
        return context.resources.getBoolean(R.bool.qk_feature_bookmarks_enabled)
    }

    /**
     * Whether subjects show a bookmarks cell.
     */
    fun hasSubject(context: Context): Boolean {
        return context.resources.getBoolean(R.bool.qk_feature_bookmarks_has_subject)
    }
}
