package jp.co.renmeto.quiz_kit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import jp.co.renmeto.quiz_kit.activity.HTMLActivity
import jp.co.renmeto.quiz_kit.feature.ExternalLinkOpener

/**
 * Opens links of the app.
 */
object ExternalLinkLauncher {
    /**
     * A URL of a domain listed to open outside goes to the browser; any other is shown in
     * HTMLActivity, titled with the URL.
     */
    fun open(context: Context, url: String) {
        if (ExternalLinkOpener.openExternalUrl(context, url)) {
            return
        }
        val intent = Intent(context, HTMLActivity::class.java)
        intent.putExtra(HTMLActivity.EXTRA_TITLE_NAME, url)
        intent.putExtra(HTMLActivity.EXTRA_URL, url)
        if (context !is Activity) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
    }

    /**
     * Hands url to the app that views it (the browser or a store).
     */
    fun openExternal(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is Activity) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
    }
}
