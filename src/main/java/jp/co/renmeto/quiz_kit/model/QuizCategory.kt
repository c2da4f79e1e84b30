/*
 * Models one category of a subject. Its quizzes sit in a lookup wrapper. Their questions are
 * flattened once, in quiz order, so counts, resets and challenges on the category cover every
 * quiz.
 */
package jp.co.renmeto.quiz_kit.model

import jp.co.renmeto.quiz_kit.model.question.Question
import jp.co.renmeto.quiz_kit.model.question.QuestionType

/**
 * A category of a subject. questionView names the content view holder that shows its questions,
 * studyContentType the study content it offers beside them.
 */
class QuizCategory(
    id: String,
    name: String,
    shortName: String,
    val questionType: QuestionType,
    val questionView: String,
    val studyContentType: String,
    galleryEnabled: Boolean,
    loadedQuizzes: List<Quiz>
) : StudyObject(id, name, shortName, 0) {
    /**
     * Assigned by QuizData once the owning Subject exists; reading it before then throws.
     */
    lateinit var subject: Subject

    val quizzes = QuizList(loadedQuizzes)
    /**
     * Built once from the quizzes given here, so later changes elsewhere never reach it.
     */
    val questions = QuestionList(loadedQuizzes.flatMap { it.questions })
    val gallery = Gallery(this, galleryEnabled)

    /**
     * True for a category without questions, since all() on an empty list is true.
     */
    val isCleared: Boolean
        get() = questions.all.all { it.isCleared }

    override fun getLogName(): String = "quiz_categories"

    override fun challengeQuestions(): List<Question> = questions.all

    class QuizList(val loadedQuizzes: List<Quiz>) {
        fun findQuizByID(id: String): Quiz? = loadedQuizzes.firstOrNull { it.id == id }
    }

    class QuestionList(val all: List<Question>) {
        val questionsCount: Int
            get() = all.size
        /**
         * Throws NoSuchElementException when the category has no questions.
         */
        val first: Question
            get() = all.first()
    }
}
