package jp.co.renmeto.quiz_kit.challenge

import jp.co.renmeto.quiz_kit.model.challenge.Challenge
import jp.co.renmeto.quiz_kit.model.question.UserChoice
import jp.co.renmeto.quiz_kit.service.ChallengeService

/**
 * Told by the challenge screen which question is current and how each answer was judged.
 */
interface ChallengeStateListener {
    fun highlightCurrentIndex(challenge: Challenge)

    /**
     * Called while challenge.status.index is still the answered question's.
     */
    fun showAnswerResult(challengeService: ChallengeService, userChoice: UserChoice)
}
