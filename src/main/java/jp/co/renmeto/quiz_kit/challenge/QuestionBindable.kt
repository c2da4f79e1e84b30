package jp.co.renmeto.quiz_kit.challenge

import jp.co.renmeto.quiz_kit.model.challenge.Challenge
import jp.co.renmeto.quiz_kit.model.question.Question

/**
 * A view that follows the current question of a challenge. The holder calls bindChallenge, then
 * setQuestionWithChallenge, for every question.
 */
interface QuestionBindable {
    var question: Question?
    var questionIndex: Int

    /**
     * For views that need more of the challenge than its current question.
     */
    fun bindChallenge(challenge: Challenge) {}

    /**
     * Takes the challenge's current question and index.
     */
    fun setQuestionWithChallenge(challenge: Challenge) {
        question = challenge.currentQuestion
        questionIndex = challenge.status.index
    }
}
