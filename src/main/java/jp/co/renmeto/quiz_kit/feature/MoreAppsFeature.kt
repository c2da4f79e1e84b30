/*
 * Answers from boolean resources whether the more-apps section and its subject are on.
 */
package jp.co.renmeto.quiz_kit.feature

import android.content.Context
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.app_kit.DisplaySizeHelper

object MoreAppsFeature {
    /**
     * もっと他にもの有効無効
     */
    @JvmStatic
    fun isEnabled(context: Context): Boolean {
        // The resource switch cannot turn the section on when DisplaySizeHelper says other apps
        // must be hidden.
        val showsOtherApps = !DisplaySizeHelper.shouldHideOtherApps()
        return showsOtherApps && context.resources.getBoolean(R.bool.qk_feature_more_apps_enabled)
    }

    @JvmStatic
    fun hasSubject(context: Context): Boolean {
        // Not gated by isEnabled, so callers check that separately.
        return context.resources.getBoolean(R.bool.qk_feature_more_apps_has_subject)
    }
}
