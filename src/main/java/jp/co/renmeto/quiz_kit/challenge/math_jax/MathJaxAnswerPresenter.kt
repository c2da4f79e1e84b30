/*
 * Shows the formatted correct answer of a user choice as a MathJax formula in a cached web view,
 * together with the question's answer image.
 */
package jp.co.renmeto.quiz_kit.challenge.math_jax

import android.content.Context
import android.view.View
import jp.co.renmeto.quiz_kit.challenge.ChoicePresenter
import jp.co.renmeto.quiz_kit.challenge.content.ChoiceContentGenerator
import jp.co.renmeto.quiz_kit.model.challenge.Challenge
import jp.co.renmeto.quiz_kit.model.question.UserChoice
import jp.co.renmeto.quiz_kit.util.DisplaySettings
import jp.co.renmeto.quiz_kit.util.ScreenType

class MathJaxAnswerPresenter(
    context: Context,
    private val contentGenerator: ChoiceContentGenerator
) : ChoicePresenter {

    /**
     * The web view comes from MathJaxViewCache rather than being created here; view exposes it to
     * whoever places it in a layout.
     */
    private val webView = MathJaxViewCache.getAnswerWebView(context)
    private val data = HashMap<String, String>()

    // The font size is sent only with the first formula
    private var fontSizeSet = false

    override fun bindUserChoice(challenge: Challenge, userChoice: UserChoice) {
        data.clear()
        // Scrolls back to the top so that a new answer does not open at the previous answer's
        // scroll position.
        view.scrollTo(0, 0)
        val content = contentGenerator.formatResult(
            view.context,
            userChoice
        )
        data["LaTexFormula"] = content
        if (!fontSizeSet) {
            fontSizeSet = true
            // Normal screens get "48" and any other screen type gets "32".
            data["fontSize"] = if (DisplaySettings.screenType() == ScreenType.NORMAL) "48" else "32"
        }
        webView.setDataWithImage(data, userChoice.question.answerImagePath)
    }

    override fun reload() {
        webView.hideView()
    }

    override val view: View
        get() = webView
}
