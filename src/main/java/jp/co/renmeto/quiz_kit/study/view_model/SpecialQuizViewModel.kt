/*
 * Adds a special quiz row drawn with the qk_study_object_special_cell layout, and each renderer
 * call creates a new StudyObjectCellRenderer. The row's figures come from the QuizStudyObject held
 * in studyObject. Selecting the row plays the quiz sound and launches the quiz screen with a
 * separately created QuizStudyObject.
 */
package jp.co.renmeto.quiz_kit.study.view_model

import androidx.fragment.app.FragmentActivity
import jp.co.renmeto.quiz_kit.AppHolder
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.activity.QuizActivityLauncher
import jp.co.renmeto.quiz_kit.component.challenge.quiz.model.QuizStudyObject
import jp.co.renmeto.quiz_kit.model.GR
import jp.co.renmeto.quiz_kit.model.StudyObject
import jp.co.renmeto.quiz_kit.study.ClickLocker

class SpecialQuizViewModel(clickLocker: ClickLocker) : StudyObjectViewModel(clickLocker) {
    private val studyObject = QuizStudyObject()

    override fun createChallengeListCellRenderer(): QKViewModelCellRenderer<StudyObject> {
        return StudyObjectCellRenderer(R.layout.qk_study_object_special_cell)
    }

    override fun onSelected(activity: FragmentActivity) {
        GR.instance().oggSoundPlayer.play(AppHolder.style().selectQuizResID())
        QuizActivityLauncher.launch(activity, QuizStudyObject())
    }

    override fun getStudyObject() = studyObject
}
