/*
 * Builds answer HTML for choice-style questions. buildAnswerHtml emits one section for the user's
 * pick when it is not a MARU choice and one for the correct choice. buildFullHtml appends the
 * question's answer description and explanation. The hint, user-input and correct-answer sections
 * are reported hidden here. The header loads MathJax from app assets so TeX written between $
 * signs or \( \) is typeset. Subclasses change only the section headings, through the two wrap
 * methods.
 */
package jp.co.renmeto.quiz_kit.challenge.shikaku

import android.content.Context
import jp.co.renmeto.quiz_kit.challenge.answer.AnswerHtmlRenderer
import jp.co.renmeto.quiz_kit.model.question.AnswerKind
import jp.co.renmeto.quiz_kit.model.question.Question
import jp.co.renmeto.quiz_kit.model.question.UserChoice

open class ShikakuQuestionRenderer : AnswerHtmlRenderer() {
    private var answerVisible = false

    /**
     * Prefers the choice's entry in choiceAnswers when present and not blank, else the choice
     * text; e.g. with two choiceAnswers, index 3 falls back to choices[3].
     */
    private fun getChoiceText(question: Question, index: Int): String {
        val answerText = (if (question.choiceAnswers.size > index) question.choiceAnswers[index] else "")
        val choiceText = question.choices[index]
        return if (answerText.isBlank()) choiceText else answerText
    }

    override fun isAnswerVisible(): Boolean = answerVisible

    override fun getHeaderStyle(): String =  """
    <style>
    @font-face {
    font-family: "MathJax_Main-Regular";
      src: url('file:///android_asset/math_jax/fonts/HTML-CSS/TeX/otf/MathJax_Main-Regular.otf') format('opentype');
    }
    div.math_jax_font {
        font-family: MathJax_Main-Regular; sans-serif;
    }
    </style>
    <script type="text/x-mathjax-config">
    MathJax.Hub.Config({
        extensions: ["tex2jax.js"],
        messageStyle: "none",
        showMathMenu: false,
        displayAlign: "left",
        jax: ["input/TeX","output/HTML-CSS"],
        tex2jax: {inlineMath: [["$","$"],["\\(","\\)"]]},
        "HTML-CSS": {linebreaks:  {automatic: true}},
    });
    </script>
    <script type="text/javascript" src="file:///android_asset/math_jax/MathJax.js"></script>""";

    override fun buildFullHtml(context: Context, userChoice: UserChoice): String {
        return getUserInputHtml(context, userChoice) + buildAnswerHtml(context, userChoice) + userChoice.question.descriptionAnswer + userChoice.question.answerExplanation
    }

    override fun buildAnswerHtml(context: Context, userChoice: UserChoice): String {
        var userInputText = ""
        var answerText = ""
        val question = userChoice.question

        // answerKinds must be at least as long as choices. If several choices are MARU the last
        // one wins. A user input matching a MARU choice produces no user section, so a correct
        // answer shows only the correct section.
        question.choices.forEachIndexed{index: Int, str: String ->
            val answerKind: AnswerKind = question.answerKinds[index]
            if (answerKind == AnswerKind.MARU) {
                answerText = wrapCorrectAnswer(getChoiceText(question, index))
            } else {
                if (userChoice.userInput == str) {
                    userInputText = wrapUserChoice(getChoiceText(question, index))
                }
            }
        }
        return userInputText + answerText
    }

    protected open fun wrapCorrectAnswer(body: String): String {
        return wrapSection("正解", body)
    }

    /**
     * Both section kinds share this div with the shikaku_question_header class; subclasses pass
     * their own heading text as type.
     */
    fun wrapSection(type: String, body: String): String {
        return "<div><div class=\"shikaku_question_header\">$type</div>$body</div>"
    }

    protected open fun wrapUserChoice(body: String): String {
        return wrapSection("回答", body)
    }

    override fun isHintVisible(context: Context, userChoice: UserChoice): Boolean  = false
    override fun isUserInputVisible(context: Context, userChoice: UserChoice): Boolean = false
    override fun isCorrectAnswerVisible(context: Context, userChoice: UserChoice): Boolean = false;
    override fun getUserInputHtml(context: Context, userChoice: UserChoice): String = "";
}
