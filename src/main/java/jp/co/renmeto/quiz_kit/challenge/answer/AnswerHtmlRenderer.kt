package jp.co.renmeto.quiz_kit.challenge.answer

import android.content.Context
import jp.co.renmeto.quiz_kit.model.question.UserChoice

/**
 * Writes the answer page of a question as HTML: the user's input, the right answer and the
 * explanation, each where its visibility allows. The plain form shows the question's answer.
 */
open class AnswerHtmlRenderer {
    open fun isAnswerVisible(): Boolean = true

    /**
     * Put in the page's head.
     */
    open fun getHeaderStyle(): String = ""

    open fun isHintVisible(context: Context, userChoice: UserChoice): Boolean = userChoice.question.answerExplanation.isNotBlank()

    open fun isUserInputVisible(context: Context, userChoice: UserChoice): Boolean = userChoice.userInput.isNotBlank()

    open fun isCorrectAnswerVisible(context: Context, userChoice: UserChoice): Boolean = isAnswerVisible()

    open fun getUserInputHtml(context: Context, userChoice: UserChoice): String = "<div>${userChoice.userInput}</div>"

    open fun buildAnswerHtml(context: Context, userChoice: UserChoice): String = "<div>${userChoice.question.answer}</div>"

    open fun buildFullHtml(context: Context, userChoice: UserChoice): String {
        val html = StringBuilder()
        if (isUserInputVisible(context, userChoice)) html.append(getUserInputHtml(context, userChoice))
        if (isCorrectAnswerVisible(context, userChoice)) html.append(buildAnswerHtml(context, userChoice))
        if (isHintVisible(context, userChoice)) html.append("<hr />").append(userChoice.question.answerExplanation)
        return html.toString()
    }

    /**
     * The whole page.
     */
    fun render(context: Context, userChoice: UserChoice): String =
        "<html><head><meta charset=\"utf-8\">${getHeaderStyle()}</head><body>${buildFullHtml(context, userChoice)}</body></html>"
}
