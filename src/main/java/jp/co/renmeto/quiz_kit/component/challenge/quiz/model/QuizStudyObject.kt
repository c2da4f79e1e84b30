package jp.co.renmeto.quiz_kit.component.challenge.quiz.model

import jp.co.renmeto.quiz_kit.AppHolder
import jp.co.renmeto.quiz_kit.model.StudyObject
import jp.co.renmeto.quiz_kit.model.question.Question

/**
 * The quick start: its counts cover every question of the app, and a challenge on it asks the
 * first QUESTIONS_COUNT questions not cleared yet (the first ones of the app once all are).
 */
class QuizStudyObject : StudyObject("quick_start", "Quick Start", "", 0) {

    private val allQuestions: List<Question>
        get() = AppHolder.quizData().questions

    override val clearedQuestionsCount: Int
        get() = allQuestions.count { it.isCleared }

    override val challengedQuestionsCount: Int
        get() = allQuestions.count { it.isChallenged }

    override val questionsCount: Int
        get() = allQuestions.size

    override fun challengeQuestions(): List<Question> {
        val questions = allQuestions
        return questions.filter { !it.isCleared }.take(QUESTIONS_COUNT).ifEmpty { questions.take(QUESTIONS_COUNT) }
    }

    companion object {
        const val QUESTIONS_COUNT = 10
    }
}
