package jp.co.renmeto.quiz_kit.model

import android.content.Context
import android.content.SharedPreferences
import jp.co.renmeto.quiz_kit.model.question.Question

/**
 * Remembers which questions were answered and which were answered right, across launches.
 */
object Progress {
    private const val CLEARED = "cleared#"
    private const val CHALLENGED = "challenged#"
    private lateinit var preferences: SharedPreferences

    fun init(context: Context) {
        preferences = context.getSharedPreferences("qk_progress", Context.MODE_PRIVATE)
    }

    fun isCleared(question: Question): Boolean = preferences.getBoolean(CLEARED + question.id, false)

    fun isChallenged(question: Question): Boolean = preferences.getBoolean(CHALLENGED + question.id, false)

    /**
     * A right answer clears the question; a wrong one takes the clear back.
     */
    fun record(question: Question, correct: Boolean) {
        preferences.edit().putBoolean(CHALLENGED + question.id, true).putBoolean(CLEARED + question.id, correct).apply()
    }

    fun reset(questions: List<Question>) {
        val editor = preferences.edit()
        questions.forEach { editor.remove(CLEARED + it.id).remove(CHALLENGED + it.id) }
        editor.apply()
    }
}
