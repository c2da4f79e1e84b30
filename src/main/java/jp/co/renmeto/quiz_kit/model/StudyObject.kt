package jp.co.renmeto.quiz_kit.model

import jp.co.renmeto.quiz_kit.model.question.Question

/**
 * Something the user studies: the app, a subject group, a subject, a category or a quiz. The
 * counts come from the questions a challenge on it asks.
 */
abstract class StudyObject(val id: String, val name: String, shortName: String, challengeLevel: Int) {

    /**
     * The given short name, or the name when none is given.
     */
    open val shortName: String = shortName.ifBlank { name }

    open val clearedQuestionsCount: Int
        get() = challengeQuestions().count { it.isCleared }

    open val challengedQuestionsCount: Int
        get() = challengeQuestions().count { it.isChallenged }

    open val questionsCount: Int
        get() = challengeQuestions().size

    open val score: Int
        get() = clearedQuestionsCount

    open val maxScore: Int
        get() = questionsCount

    open val intentSerialIDName: String
        get() = id

    open val hasImage: Boolean
        get() = imageResID != 0

    open val imageResID: Int
        get() = 0

    open val qkStyle: QKStyle?
        get() = null

    /**
     * The kind of study object, as the analysis tracker reports it.
     */
    open fun getLogName(): String = "study_objects"

    open fun questionAtRandom(): Question? = challengeQuestions().randomOrNull()

    /**
     * Forgets the cleared and challenged state of every question.
     */
    open fun reset() {
        Progress.reset(challengeQuestions())
    }

    /**
     * The questions a challenge on this object asks, in order.
     */
    open fun challengeQuestions(): List<Question> = emptyList()
}
