package jp.co.renmeto.quiz_kit.challenge.html

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView

/**
 * Shows an HTML page made in the app; relative links resolve in the assets.
 */
@SuppressLint("SetJavaScriptEnabled")
class HtmlContentView(context: Context) : WebView(context) {
    init {
        settings.javaScriptEnabled = true
    }

    fun loadHtml(html: String) {
        loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null)
    }
}
