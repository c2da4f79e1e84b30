/*
 * Loads a MathJax view page from assets on construction and renders data into it by evaluating
 * scripts from MathJaxScriptBuilder. Calls to setData or setDataWithImage made before the page
 * finishes loading are held in queuedData and replayed from onPageFinished; only the latest queued
 * call survives. Every script run through runScript makes the view visible once evaluation
 * returns.
 */
package jp.co.renmeto.quiz_kit.challenge.math_jax

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.util.AttributeSet
import android.webkit.ValueCallback
import android.webkit.WebView
import android.webkit.WebViewClient

class MathJaxWebView @JvmOverloads constructor(
    context: Context,
    type: String = "description",
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : WebView(
    context, attrs, defStyle
) {
    private val url: String = MathJaxScriptBuilder.getViewUrl(type)
    /**
     * Set once the page at url finishes loading and never reset, so after that, data is rendered
     * immediately.
     */
    private var pageLoaded = false
    var queuedMathJaxData: HashMap<String, String>? = null
    var queuedImagePath: String? = null
    var queuedData: QueuedData? = null
    private val evalCallback = ValueCallback<String> { showView() }

    init {
        // Remote debugging of the page only in debuggable builds.
        setWebContentsDebuggingEnabled(context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0)
        settings.javaScriptEnabled = true
        settings.builtInZoomControls = false
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        // Fixed at 100 so the system text-size setting does not scale the page on top of the px
        // font size set by the script.
        settings.textZoom = 100
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {}
            override fun onPageFinished(view: WebView, url: String) {
                // Finish events for other URLs are ignored, so pageLoaded reflects only the view
                // page itself.
                if (url == this@MathJaxWebView.url) {
                    pageLoaded = true
                    val data = queuedData
                    if (data != null) {
                        val imagePath = data.imagePath
                        if (imagePath != null) {
                            renderWithImage(data.mathJaxData, imagePath)
                        } else {
                            setMathJaxData(data.mathJaxData)
                        }
                    }
                    // Cleared after the replay, so a later finish event for the same URL finds
                    // nothing to render again.
                    queuedData = null
                }
            }
        }
        loadUrl(this.url)
    }

    fun hideView() {
        runScript("hide();")
    }

    @SuppressLint("NewApi")
    private fun runScript(script: String) {
        evaluateJavascript(script, evalCallback)
    }

    // Called once the evaluated script has returned.
    private fun showView() {
        visibility = VISIBLE
    }

    data class QueuedData(
        val mathJaxData: HashMap<String, String>,
        val imagePath: String?,
    )

    fun setDataWithImage(data: HashMap<String, String>, imagePath: String) {
        if (!pageLoaded) {
            // Overwrites any earlier queued request, so only the last call made before load is
            // rendered.
            queuedData = QueuedData(data, imagePath)
            return
        }
        renderWithImage(data, imagePath)
    }

    private fun renderWithImage(mathJaxData: HashMap<String, String>, imagePath: String) {
        runScript(MathJaxScriptBuilder.buildImageScript(mathJaxData, imagePath))
    }

    fun setData(data: HashMap<String, String>) {
        if (!pageLoaded) {
            queuedData = QueuedData(data, null)
            queuedMathJaxData = data
            return
        }
        setMathJaxData(data)
    }

    private fun setMathJaxData(mathJaxData: HashMap<String, String>) {
        runScript(MathJaxScriptBuilder.buildTypesetScript(mathJaxData))
    }
}
