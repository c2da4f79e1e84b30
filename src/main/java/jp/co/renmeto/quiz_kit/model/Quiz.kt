package jp.co.renmeto.quiz_kit.model

import jp.co.renmeto.quiz_kit.model.question.Question

/**
 * A numbered set of questions inside a category.
 */
class Quiz(id: String, name: String, val questions: List<Question>) : StudyObject(id, name, "", 0) {
    lateinit var quizCategory: QuizCategory

    val isCleared: Boolean
        get() = questions.all { it.isCleared }

    /**
     * The path to this quiz, e.g. "Kanji > Reading > Quiz 1".
     */
    fun generatePankuzu(): String = "${quizCategory.subject.name} > ${quizCategory.name} > $name"

    override fun getLogName(): String = "quizzes"

    override fun challengeQuestions(): List<Question> = questions
}
