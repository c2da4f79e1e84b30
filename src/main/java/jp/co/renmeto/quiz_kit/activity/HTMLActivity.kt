/*
 * Shows a web page in its own screen. onCreate takes the title and URL from the intent extras that
 * ExternalLinkLauncher sets, and the up button closes the screen.
 */
package jp.co.renmeto.quiz_kit.activity

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import jp.co.renmeto.quiz_kit.R

/**
 * Shows the page of the url extra under the title of the title_name extra.
 */
class HTMLActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.qk_html)
        title = intent.getStringExtra(EXTRA_TITLE_NAME)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // A missing url extra loads about:blank instead of passing null to loadUrl.
        findViewById<WebView>(R.id.qk_html_web_view).loadUrl(intent.getStringExtra(EXTRA_URL) ?: "about:blank")
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        /**
         * Senders must use these exact keys, as ExternalLinkLauncher does.
         */
        const val EXTRA_TITLE_NAME = "jp.co.renmeto.quiz_kit.title_name"
        const val EXTRA_URL = "jp.co.renmeto.quiz_kit.url"
    }
}
