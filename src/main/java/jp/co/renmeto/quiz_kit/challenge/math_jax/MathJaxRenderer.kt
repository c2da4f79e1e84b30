package jp.co.renmeto.quiz_kit.challenge.math_jax

import android.content.Context
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.challenge.content.ChoiceContentGenerator
import jp.co.renmeto.quiz_kit.model.question.UserChoice

class MathJaxRenderer private constructor() : ChoiceContentGenerator {
    // Font styles and MathJax configuration for the rendered page.
    override val headerHtml: String
        get() = """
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
    <script type="text/javascript" src="file:///android_asset/math_jax/MathJax.js"></script>"""

    override fun isCorrectHighlighted(context: Context, userChoice: UserChoice): Boolean {
        return false
    }

    override fun isHtmlRequired(): Boolean {
        return false
    }

    override val isDescriptionScrolled: Boolean
        get() = true

    override fun getAnswerExplanation(context: Context, userChoice: UserChoice): String {
        return userChoice.question.answerExplanation
    }

    override fun getDescriptionAnswer(context: Context, userChoice: UserChoice): String {
        return userChoice.question.descriptionAnswer
    }

    override fun formatResult(context: Context, userChoice: UserChoice): String {
        val userInput = unescapeDollars(userChoice.userInput)
        val answer = unescapeDollars(userChoice.question.answer)
        val userInputEnabled = !userChoice.userInput.isBlank()
        val answerExplanationEnabled = !userChoice.question.answerExplanation.isBlank()
        val formattedText = String.format(
            "%s%s%s%s%s%s%s",
            // Labels
            if (userInputEnabled) {
                context.getString(R.string.qk_question_result_content_user_input)
            } else {
                ""
            },
            if (userInputEnabled) {
                userInput
            } else {
                ""
            },
            if (userInputEnabled) {
                "<br />"
            } else {
                ""
            },
            context.getString(R.string.qk_question_result_content_answer),
            answer,
            // Explanation
            if (answerExplanationEnabled) {
                "<hr />"
            } else {
                ""
            },
            if (answerExplanationEnabled) {
                userChoice.question.answerExplanation
            } else {
                ""
            },
            )
        return formattedText
    }

    override fun isUserInputVisible(context: Context, userChoice: UserChoice): Boolean {
        return true
    }

    override fun isAnswerVisible(context: Context, userChoice: UserChoice): Boolean {
        return true
    }

    override fun isExplanationVisible(): Boolean {
        return true
    }

    override fun getUserInputHtml(context: Context, userChoice: UserChoice): String {
        return unescapeDollars(userChoice.userInput)
    }

    override fun getAnswerHtml(context: Context, userChoice: UserChoice): String {
        return unescapeDollars(userChoice.question.answer)
    }

    companion object {
        @JvmField
        val instance = MathJaxRenderer()

        private fun unescapeDollars(input: String): String {
            return input.replace("$\$", "$")
        }
    }
}
