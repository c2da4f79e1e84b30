package jp.co.renmeto.quiz_kit.activity.parser

import android.content.Context
import android.content.Intent
import jp.co.renmeto.quiz_kit.AppHolder
import jp.co.renmeto.quiz_kit.model.Subject

/**
 * Carries a subject to its screen as the subject's id in an intent extra.
 */
object SubjectParser {
    private const val EXTRA_SUBJECT_ID = "jp.co.renmeto.quiz_kit.subject_id"

    fun createIntent(context: Context, targetClass: Class<*>, subject: Subject): Intent =
        Intent(context, targetClass).putExtra(EXTRA_SUBJECT_ID, subject.id)

    /**
     * Throws IllegalArgumentException when the intent names no subject of the quiz data.
     */
    fun parse(intent: Intent): Subject {
        val id = intent.getStringExtra(EXTRA_SUBJECT_ID)
        return id?.let { AppHolder.quizData().findSubjectByID(it) } ?: throw IllegalArgumentException("no subject $id")
    }
}
