/*
 * Provides a default ExternalCollaborator whose lifecycle, review and challenge hooks all do
 * nothing, so a subclass can override only the hooks it needs. The one working behaviour opens a
 * "more apps" address taken from string resources. Both openMoreApplications and
 * openMoreApplication lead to openMoreApps and differ only in which resource they pick.
 */
package jp.co.renmeto.quiz_kit.external_collaboration

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import jp.co.renmeto.quiz_kit.AppHolder
import jp.co.renmeto.quiz_kit.ExternalLinkLauncher
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.challenge.Challenge

open class DefaultExternalCollaborator : ExternalCollaborator {
    override fun init(context: Context) {

    }

    override fun finish(context: Context) {

    }

    override fun openMoreApplications(context: Context) {
        openMoreApps(context, false)
    }

    open fun openMoreApplication(context: Context) {
        openMoreApps(context, true)
    }

    /**
     * isApp picks the singular qk_more_app_url resource, which openMoreApplication uses, and
     * otherwise the plural qk_more_apps_url resource. A blank or whitespace-only resource makes
     * the call return without opening anything.
     */
    fun openMoreApps(context: Context, isApp: Boolean) {
        val urlString = context.getString(
            if (isApp) R.string.qk_more_app_url else R.string.qk_more_apps_url
        )
        if (urlString.isBlank()) {
            return
        }
        val openUrlString =
        if (urlString.contains("http")) {
            "$urlString?from=${AppHolder.appInfo().bundleID}"
        } else {
            urlString
        }
        ExternalLinkLauncher.openExternal(context, openUrlString)
    }

    override fun onCreateAtSplash(context: Context, caller: FragmentActivity) {

    }

    override fun onCreateAtStudy(context: Context, caller: FragmentActivity) {

    }

    override fun onResume(caller: Activity) {

    }

    override fun onPause(caller: Activity) {

    }

    override fun onStart(caller: Activity) {

    }

    override fun openReviewDialog(activity: FragmentActivity) {
    }

    override fun onChallengeResult(context: Context, challenge: Challenge) {
    }

    override fun onChallengeResultInterstitialDestroy(activity: FragmentActivity, challenge: Challenge) {
    }
}
