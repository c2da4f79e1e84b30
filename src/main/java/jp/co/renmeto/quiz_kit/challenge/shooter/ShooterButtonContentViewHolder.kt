/*
 * Builds the shooter question content from the button-question layout and wires its button IO view
 * to this holder as owner.
 */
package jp.co.renmeto.quiz_kit.challenge.shooter

import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.challenge.ChallengeActivity

internal class ShooterButtonContentViewHolder(
    quizChallengeActivity: ChallengeActivity
) : ShooterQuestionContentViewHolder(
    quizChallengeActivity,
    R.layout.qk_challenge_shooter_button_question_content,
    R.id.qk_challenge_question_description
) {
    init {
        (userIOView() as ShooterButtonUserIOView).let { ioView ->
            ioView.setOwner(this)
            // Description question types skip setGrid; all other types get setGrid(5, 3, 5, 3).
            if (!quizChallengeActivity.currentChallenge().quizCategory.questionType.isDescription()) {
                ioView.setGrid(5, 3, 5, 3)
            }
        }
    }
}
