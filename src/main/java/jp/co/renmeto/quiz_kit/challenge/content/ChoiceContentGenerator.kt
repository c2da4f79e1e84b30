package jp.co.renmeto.quiz_kit.challenge.content

import android.content.Context
import jp.co.renmeto.quiz_kit.model.question.UserChoice

/**
 * Writes the content of an answer view: what the user answered, the right answer and the
 * explanation, as HTML for the answer page.
 */
interface ChoiceContentGenerator {
    val headerHtml: String
    val isDescriptionScrolled: Boolean

    fun isCorrectHighlighted(context: Context, userChoice: UserChoice): Boolean
    fun isHtmlRequired(): Boolean
    fun getAnswerExplanation(context: Context, userChoice: UserChoice): String
    fun getDescriptionAnswer(context: Context, userChoice: UserChoice): String
    fun formatResult(context: Context, userChoice: UserChoice): String
    fun isUserInputVisible(context: Context, userChoice: UserChoice): Boolean
    fun isAnswerVisible(context: Context, userChoice: UserChoice): Boolean
    fun isExplanationVisible(): Boolean
    fun getUserInputHtml(context: Context, userChoice: UserChoice): String
    fun getAnswerHtml(context: Context, userChoice: UserChoice): String
}
