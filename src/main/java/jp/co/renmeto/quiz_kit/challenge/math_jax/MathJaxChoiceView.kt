/*
 * Combines a MathJax web view showing one choice's formula with a button laid over it that
 * receives the taps. A layout attribute selects which cached choice web view this instance uses.
 * setFormula sends the formula, plus a font size when the question type changes, and
 * setOnClickListener routes button clicks to the given listener.
 */
package jp.co.renmeto.quiz_kit.challenge.math_jax

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.question.QuestionType
import jp.co.renmeto.quiz_kit.util.DisplaySettings
import jp.co.renmeto.quiz_kit.util.ScreenType

class MathJaxChoiceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    var data: HashMap<String, String> = HashMap()

    /**
     * Read from the first entry of the MathJaxChoiceView styleable; it is 0 when the view is
     * created without attributes or the attribute is absent.
     */
    val index: Int =
        if (attrs == null) 0 else {
            val a = context.obtainStyledAttributes(attrs, R.styleable.MathJaxChoiceView)
            val ret = a.getInt(0, 0)
            a.recycle()
            ret
        }

    /**
     * Must stay below index, because property initializers run in order and index selects the
     * cached web view.
     */
    private val webView = MathJaxViewCache.getChoiceWebView(context, index).apply {
        setBackgroundColor(Color.TRANSPARENT)
    }
    private val button = Button(context).apply {
        setBackgroundResource(R.drawable.qk_challenge_mc_question_math_jax_choice_view_button_background)
    }

    var questionType = QuestionType.NONE

    init {
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        val paddingLeft = context.resources
            .getDimensionPixelSize(R.dimen.qk_challenge_math_jax_mc_question_user_input_choice_button_paddingLeft)

        // Only the formula view gets the left inset; the button still covers the whole frame.
        params.setMargins(paddingLeft, 0, 0, 0)
        addView(webView, params)
        // Index -1 appends the button above the formula view
        addView(button, LayoutParams.MATCH_PARENT)
    }

    /**
     * E.g. a FORMULA question gets "64" on a NORMAL screen and "45" on any other screen.
     */
    private fun fontSizeFor(questionType: QuestionType) = when (questionType) {
        QuestionType.WORD, QuestionType.WORD_DESCRIPTON, QuestionType.FORMULA ->
            if (DisplaySettings.screenType() == ScreenType.NORMAL) "64" else "45"
        QuestionType.DESCRIPTION_L -> if (DisplaySettings.screenType() == ScreenType.NORMAL) "40" else "30"
        else -> if (DisplaySettings.screenType() == ScreenType.NORMAL) "45" else "34"
    }

    /**
     * The listener receives the button as v, and then the frame's own performClick runs.
     */
    private fun invokeClick(listener: View.OnClickListener?, view: MathJaxChoiceView, v: View) {
        listener?.onClick(v)
        view.performClick()
    }

    fun reload() {
        webView.hideView()
    }

    fun setFormula(questionType: QuestionType, formula: String) {
        data.clear()
        data["LaTexFormula"] = formula
        // questionType starts as NONE, so the first non-NONE type sends a font size, while later
        // formulas of the same type leave it out.
        if (this.questionType != questionType) {
            this.questionType = questionType
            data["fontSize"] = fontSizeFor(questionType)
        }
        webView.setData(data)
    }

    override fun setOnClickListener(l: OnClickListener?) {
        button.setOnClickListener { view -> invokeClick(l, this, view) }
    }
}
