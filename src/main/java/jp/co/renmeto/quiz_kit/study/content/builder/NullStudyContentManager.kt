/*
 * Fallback study-content entry that the factory returns for any type it does not recognise: both
 * renderers get an empty name, zero for both drawable ids and false, and opening it does nothing.
 */
package jp.co.renmeto.quiz_kit.study.content.builder

import android.app.Activity
import jp.co.renmeto.quiz_kit.AppHolder
import jp.co.renmeto.quiz_kit.model.Quiz
import jp.co.renmeto.quiz_kit.model.QuizCategory
import jp.co.renmeto.quiz_kit.model.StudyObject
import jp.co.renmeto.quiz_kit.study.view_model.QKViewModelCellRenderer
import kotlin.jvm.JvmField

class NullStudyContentManager private constructor(): StudyContentManager() {
    override fun createChallengeListCellRenderer(): QKViewModelCellRenderer<StudyObject> {
        return AppHolder.style().createChallengeListSpecialCellRenderer("", 0, 0, false)
    }

    override fun createDrillChallengeListCellRenderer(): QKViewModelCellRenderer<Quiz> {
        return AppHolder.style().createDrillChallengeListSpecialCellRenderer("", 0, 0, false)
    }

    override fun openStudyContent(quizCategory: QuizCategory, activity: Activity) {

    }

    companion object {
        @JvmField
        val I = NullStudyContentManager()
    }
}
