/*
 * Keeps one HtmlContentView or MathJaxWebView per name for the whole process, so answer,
 * description and each choice slot reuse the same view instead of building and reloading it. Views
 * are created on the application context, so they are not tied to one activity. Each fetch
 * detaches the view from its old parent so that the caller can add it to a new one.
 */
package jp.co.renmeto.quiz_kit.challenge.math_jax

import android.content.Context
import android.view.View
import android.view.ViewGroup
import jp.co.renmeto.quiz_kit.challenge.html.HtmlContentView

object MathJaxViewCache {
    private val htmlViews: MutableMap<String, HtmlContentView> = mutableMapOf()
    private val webViews: MutableMap<String, MathJaxWebView> = mutableMapOf()

    private fun obtainHtmlView(context: Context, key: String): HtmlContentView {
        var view = htmlViews[key]
        if (view == null) {
            view = HtmlContentView(context.applicationContext)
            htmlViews[key] = view
        }
        detachFromParent(view)
        return view
    }

    private fun obtainWebView(context: Context, mode: String, key: String): MathJaxWebView {
        var view = webViews[key]
        if (view == null) {
            view = MathJaxWebView(context.applicationContext, mode)
            webViews[key] = view
        }
        detachFromParent(view)
        // Hidden until MathJaxWebView's script callback makes it visible after the next render.
        view.visibility = View.INVISIBLE
        return view
    }

    private fun detachFromParent(view: View) {
        val parent = view.parent
        if (parent != null) {
            (parent as ViewGroup).removeView(view)
        }
    }

    fun getAnswerHtmlView(context: Context): HtmlContentView {
        return obtainHtmlView(context, "answer")
    }

    fun getAnswerWebView(context: Context): MathJaxWebView {
        return obtainWebView(context, "answer", "answer")
    }

    fun getChoiceWebView(context: Context, index: Int): MathJaxWebView {
        // Each index gets its own cached view (choice0, choice1, ...), and all of them load the
        // choice page.
        return obtainWebView(context, "choice", "choice$index")
    }

    fun getDescriptionHtmlView(context: Context): HtmlContentView {
        return obtainHtmlView(context, "description")
    }

    fun getDescriptionWebView(context: Context): MathJaxWebView {
        return obtainWebView(context, "description", "description")
    }
}
