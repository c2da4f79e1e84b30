/*
 * Decides whether a URL should leave the app and, if so, hands it to an activity that handles
 * ACTION_VIEW; false tells the caller the URL was not opened.
 */
package jp.co.renmeto.quiz_kit.feature

import android.content.Context
import android.content.Intent
import android.net.Uri
import jp.co.renmeto.quiz_kit.R

object ExternalLinkOpener {
    private fun isExternalDomain(context: Context, url: String): Boolean {
        // 外部で開くドメインが含まれるか
        for (domain in context.resources.getStringArray(R.array.qk_feature_open_external_domain_domains)) {
            // This is a plain substring test anywhere in the URL, so a listed domain also matches
            // inside a path or query; the first hit returns.
            if (url.contains(domain)) {
                return true
            }
        }
        return false
    }
    @JvmStatic
    fun openExternalUrl(context: Context, url: String): Boolean {
        if (isExternalDomain(context, url)) {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // NEW_TASK lets startActivity work from a non-Activity context such as the
            // application.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
            return true
        }
        return false
    }
}
