/*
 * Base type for the extra study-content entry shown in challenge lists. Subclasses supply
 * renderers for the plain and drill lists and the action that opens the content. They may override
 * the online check and its prompt message, which default to false and R.string.qk_empty.
 */
package jp.co.renmeto.quiz_kit.study.content.builder

import android.app.Activity
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.Quiz
import jp.co.renmeto.quiz_kit.model.QuizCategory
import jp.co.renmeto.quiz_kit.model.StudyObject
import jp.co.renmeto.quiz_kit.study.view_model.QKViewModelCellRenderer

abstract class StudyContentManager {
    open val isCheckOnline: Boolean = false
    open fun offlinePromptMessageResourceID(): Int {return R.string.qk_empty}

    abstract fun createChallengeListCellRenderer(): QKViewModelCellRenderer<StudyObject>
    abstract fun createDrillChallengeListCellRenderer(): QKViewModelCellRenderer<Quiz>
    abstract fun openStudyContent(quizCategory: QuizCategory, activity: Activity)

    companion object {
        fun createStudyContentManager(type: String): StudyContentManager {
            // HTML and YouTube must match exactly, but any string that starts with
            // ShikakutakkenGlossary goes to the glossary parser, which throws unless it has three
            // parts. Every other string gets the no-op manager.
            return when {
                type == "HTML" -> HTMLStudyContentManager.I
                type == "YouTube" -> YouTubeStudyContentManager.I
                type.startsWith("ShikakutakkenGlossary") -> ShikakutakkenGlossaryStudyContentManager(type)
                else -> NullStudyContentManager.I
            }
        }
    }
}
