/*
 * Gates and opens the FAQ page: a boolean resource says whether the feature exists, and openFaq
 * checks connectivity and a configured URL before launching the page with the app's bundle ID
 * appended as an app_id query parameter.
 */
package jp.co.renmeto.quiz_kit.feature

import android.content.Context
import android.widget.Toast
import jp.co.renmeto.app_kit.DisplaySizeHelper
import jp.co.renmeto.quiz_kit.AppHolder
import jp.co.renmeto.quiz_kit.ExternalLinkLauncher
import jp.co.renmeto.quiz_kit.R

object FaqLauncher {
    fun isFaqEnabled(context: Context): Boolean {
        return context.resources.getBoolean(R.bool.qk_feature_faq_enabled)
    }
    fun openFaq(context: Context) {
        if (! DisplaySizeHelper.isOnline(context)) {
            Toast.makeText(
                context,
                context.getString(R.string.qk_error_feature_faq_offline_prompt_message),
                Toast.LENGTH_LONG
            ).show()
            return
        }
        val url = context.getString(R.string.qk_feature_faq_url)
        // A blank URL resource means no FAQ page is configured, so the method returns without a
        // message.
        if (url.isBlank()) {
            return
        }
        // アプリIDを付け加える
        val bundleId = AppHolder.appInfo().bundleID
        ExternalLinkLauncher.open(context, url = context.getString(R.string.qk_feature_faq_url) + "?app_id=$bundleId")
    }
}
