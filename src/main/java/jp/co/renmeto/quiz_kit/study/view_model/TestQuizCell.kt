package jp.co.renmeto.quiz_kit.study.view_model

import androidx.fragment.app.FragmentActivity
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.StudyObject
import jp.co.renmeto.quiz_kit.study.ClickLocker

/**
 * The subject's test quiz: up to ten of its questions, drawn anew for each challenge.
 */
class TestQuizCell(private val testQuiz: StudyObject, clickLocker: ClickLocker) : StudyObjectViewModel(clickLocker) {
    override fun createChallengeListCellRenderer(): QKViewModelCellRenderer<StudyObject> =
        StudyObjectCellRenderer2(R.layout.qk_study_object_special_cell, R.string.qk_study_test_quiz_cell_text, 0)

    override fun onSelected(activity: FragmentActivity) = startChallenge(activity, testQuiz)

    override fun getStudyObject(): StudyObject = testQuiz
}
