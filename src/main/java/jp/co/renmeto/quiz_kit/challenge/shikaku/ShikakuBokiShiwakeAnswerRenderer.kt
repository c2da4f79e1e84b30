/*
 * Renders the answer for a ShikakuBokiShiwakeQuestionUserChoice as two stacked sections, the
 * user's HTML table first and the correct HTML table second, each under a heading that replaces
 * the base labels.
 */
package jp.co.renmeto.quiz_kit.challenge.shikaku

import android.content.Context
import jp.co.renmeto.quiz_kit.model.question.ShikakuBokiShiwakeQuestionUserChoice
import jp.co.renmeto.quiz_kit.model.question.UserChoice

class ShikakuBokiShiwakeAnswerRenderer : ShikakuQuestionRenderer() {
    override fun buildAnswerHtml(context: Context, userChoice: UserChoice): String {
        // Any other UserChoice type yields an empty string instead of a cast failure.
        val shiwakeUserChoice = userChoice as? ShikakuBokiShiwakeQuestionUserChoice ?: return ""
        return wrapUserChoice(shiwakeUserChoice.htmlTableUserInput) + wrapCorrectAnswer(shiwakeUserChoice.htmlTableAnswer)
    }
    override fun wrapCorrectAnswer(body: String): String {
        return wrapSection("問題の正解", body);
    }
    override fun wrapUserChoice(body: String): String {
        return wrapSection("選んだ答え", body)
    }
}
