package jp.co.renmeto.quiz_kit.activity.parser

import android.content.Context
import android.content.Intent
import jp.co.renmeto.quiz_kit.AppHolder
import jp.co.renmeto.quiz_kit.model.SubjectGroup

/**
 * Carries a subject group to its screen as the group's id in an intent extra.
 */
object SubjectGroupParser {
    private const val EXTRA_SUBJECT_GROUP_ID = "jp.co.renmeto.quiz_kit.subject_group_id"

    fun createIntent(context: Context, targetClass: Class<*>, subjectGroup: SubjectGroup): Intent =
        Intent(context, targetClass).putExtra(EXTRA_SUBJECT_GROUP_ID, subjectGroup.id)

    /**
     * Throws IllegalArgumentException when the intent names no subject group of the quiz data.
     */
    fun parse(intent: Intent): SubjectGroup {
        val id = intent.getStringExtra(EXTRA_SUBJECT_GROUP_ID)
        return id?.let { AppHolder.quizData().findSubjectGroupByID(it) } ?: throw IllegalArgumentException("no subject group $id")
    }
}
