package jp.co.renmeto.quiz_kit.service

import jp.co.renmeto.quiz_kit.model.Progress
import jp.co.renmeto.quiz_kit.model.challenge.Challenge
import jp.co.renmeto.quiz_kit.model.question.AnswerKind
import jp.co.renmeto.quiz_kit.model.question.UserChoice

/**
 * Judges and records the answers of a challenge and tells the listener of each one accepted.
 */
class ChallengeService(val challenge: Challenge, private val listener: Listener) {

    fun interface Listener {
        fun onAnswered(challengeService: ChallengeService, userChoice: UserChoice)
    }

    /**
     * Accepts the first answer to the current question; it is remembered as cleared when MARU,
     * so the study screens' counts follow. Later answers to the same question are ignored.
     */
    fun setUserChoice(userChoice: UserChoice) {
        if (!challenge.answer(userChoice)) return
        Progress.record(userChoice.question, userChoice.answerKind == AnswerKind.MARU)
        listener.onAnswered(this, userChoice)
    }

    /**
     * Goes on to the next question; false when the challenge is over and has its result.
     */
    fun next(): Boolean = challenge.moveToNext()
}
