package jp.co.renmeto.quiz_kit.challenge

import android.view.View
import jp.co.renmeto.quiz_kit.model.challenge.Challenge
import jp.co.renmeto.quiz_kit.model.question.UserChoice

/**
 * Shows one answer of a challenge in its view.
 */
interface ChoicePresenter {
    val view: View

    fun bindUserChoice(challenge: Challenge, userChoice: UserChoice)

    /**
     * Clears what the view shows before the next answer is bound.
     */
    fun reload()
}
