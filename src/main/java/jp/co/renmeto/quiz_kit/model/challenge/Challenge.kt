package jp.co.renmeto.quiz_kit.model.challenge

import jp.co.renmeto.quiz_kit.model.QuizCategory
import jp.co.renmeto.quiz_kit.model.question.AnswerKind
import jp.co.renmeto.quiz_kit.model.question.Question
import jp.co.renmeto.quiz_kit.model.question.UserChoice

/**
 * One run through a list of questions: where it stands, the answers given so far and, once every
 * question is answered, its result.
 */
class Challenge(name: String, val questions: List<Question>) {

    /**
     * index is the position of the question on screen; answered tells whether it has its answer.
     */
    class Status {
        var index = 0
            internal set
        var answered = false
            internal set
    }

    /**
     * level runs from 0 (no right answer) to MAX_LEVEL (all right).
     */
    class Result(val correctCount: Int, val questionsCount: Int) {
        val level: Int = if (questionsCount == 0) 0 else correctCount * MAX_LEVEL / questionsCount
    }

    val status = Status()

    var result: Result? = null
        private set

    private val answers = ArrayList<UserChoice>()

    /**
     * The answers in the order they were given.
     */
    val userChoices: List<UserChoice>
        get() = answers

    val currentQuestion: Question
        get() = questions[status.index]

    /**
     * The current question's category: a challenge on bookmarks or a quick start may mix
     * categories, so this follows the question on screen.
     */
    val quizCategory: QuizCategory
        get() = currentQuestion.quizCategory

    /**
     * Keeps the answer to the current question; a second answer to it is refused (false).
     */
    fun answer(userChoice: UserChoice): Boolean {
        if (status.answered || userChoice.question !== currentQuestion) return false
        answers.add(userChoice)
        status.answered = true
        return true
    }

    /**
     * Moves to the next question, or sets the result after the last one (false).
     */
    fun moveToNext(): Boolean {
        if (status.index + 1 < questions.size) {
            status.index++
            status.answered = false
            return true
        }
        result = Result(answers.count { it.answerKind == AnswerKind.MARU }, questions.size)
        return false
    }

    companion object {
        const val MAX_LEVEL = 5
    }
}
