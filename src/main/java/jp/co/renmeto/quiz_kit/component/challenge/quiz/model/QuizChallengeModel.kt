package jp.co.renmeto.quiz_kit.component.challenge.quiz.model

import jp.co.renmeto.quiz_kit.model.Quiz
import jp.co.renmeto.quiz_kit.model.challenge.Challenge
import jp.co.renmeto.quiz_kit.model.question.Question

/**
 * What a challenge is taken on: a name for the screen and the questions in the order asked.
 */
class QuizChallengeModel(val name: String, val questions: List<Question>) {

    constructor(quiz: Quiz) : this(quiz.name, quiz.questions)

    /**
     * Whether any question has a description sound, so the screen offers a play button.
     */
    val hasSoundPath: Boolean
        get() = questions.any { it.soundPath.isNotBlank() }

    fun createChallenge(): Challenge = Challenge(name, questions)
}
