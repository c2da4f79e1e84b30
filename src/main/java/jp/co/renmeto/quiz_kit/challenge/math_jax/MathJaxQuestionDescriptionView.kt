/*
 * Shows the question text as a MathJax formula in a cached description web view and lets the
 * user's answers be written into it. Setting question sends the description and image, adding a
 * font size only when the question type differs from the last one. showUserInput later rebuilds
 * the formula with the answers filled in, reusing the stored question and data map. reload and
 * refresh only hide the web view.
 */
package jp.co.renmeto.quiz_kit.challenge.math_jax

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.LinearLayout
import jp.co.renmeto.quiz_kit.challenge.BaseQuestionView
import jp.co.renmeto.quiz_kit.challenge.input.UserInputSource
import jp.co.renmeto.quiz_kit.model.challenge.Challenge
import jp.co.renmeto.quiz_kit.model.question.Question
import jp.co.renmeto.quiz_kit.model.question.QuestionType
import jp.co.renmeto.quiz_kit.util.DisplaySettings
import jp.co.renmeto.quiz_kit.util.ScreenType

class MathJaxQuestionDescriptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseQuestionView(context, attrs, defStyle) {
    var data: HashMap<String, String> = HashMap()
    var questionType = QuestionType.NONE

    private val webView = MathJaxViewCache.getDescriptionWebView(context)

    init {
        addView(webView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
    }

    /**
     * E.g. WORD on a NORMAL screen gives "90", and DESCRIPTION_L on any other screen gives "30".
     */
    private fun fontSizeFor(questionType: QuestionType) = when (questionType) {
        QuestionType.WORD, QuestionType.WORD_DESCRIPTON, QuestionType.FORMULA ->
            if (DisplaySettings.screenType() == ScreenType.NORMAL) "90" else "67"
        QuestionType.DESCRIPTION_L -> if (DisplaySettings.screenType() == ScreenType.NORMAL) "40" else "30"
        else -> if (DisplaySettings.screenType() == ScreenType.NORMAL) "60" else "45"
    }

    override fun reload(challenge: Challenge) {
        webView.hideView()
    }

    override fun refresh() {
        webView.hideView()
    }

    override fun onChallengeUpdated(challenge: Challenge) {}

    override var question: Question?
        get() = super.question
        set(question) {
            super.question = question
            data.clear()
            // A null question returns before the formula view is updated, so it keeps showing its
            // previous content.
            if (question == null) return
            data["LaTexFormula"] = question.description
            // Both branches make the same call; the only difference is the font size entry, which
            // is present only on a type change.
            if (question.quizCategory.questionType != questionType) {
                questionType = question.quizCategory.questionType
                data["fontSize"] = fontSizeFor(question.quizCategory.questionType)
                webView.setDataWithImage(data, question.imagePath)
            } else {
                webView.setDataWithImage(data, question.imagePath)
            }
        }

    override fun drawContent(canvas: Canvas) {}

    fun showUserInput(userInput: UserInputSource) {
        // Does nothing until a question has been set.
        val question = question ?: return
        var description = question.description
        var from = 0
        // Each non-empty answer fills the next "?" placeholder in order, after the answers before it
        userInput.answers().forEach { value ->
            val i = description.indexOf("?", from)
            // An empty answer is skipped without using up a placeholder: on "?+?=5", the answers
            // "" then "3" give "3+?=5", while "2" then "3" give "2+3=5".
            if (i != -1 && value.isNotEmpty()) {
                description = description.replaceRange(i, i + 1, value)
                // Searching resumes after the inserted text, so a "?" inside an answer is never
                // replaced.
                from = i + value.length
            }
        }
        // data is not cleared here, so any font size left from the last question setter is sent
        // again.
        data["LaTexFormula"] = description
        webView.setDataWithImage(data, question.imagePath)
    }
}
