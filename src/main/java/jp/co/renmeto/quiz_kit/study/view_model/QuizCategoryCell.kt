/*
 * A cell for a quiz category whose renderer is supplied by the screen.
 */
package jp.co.renmeto.quiz_kit.study.view_model

import androidx.fragment.app.FragmentActivity
import jp.co.renmeto.quiz_kit.model.QuizCategory
import jp.co.renmeto.quiz_kit.model.StudyObject
import jp.co.renmeto.quiz_kit.study.ClickLocker

/**
 * A quiz category; a tap starts a challenge on its questions.
 */
class QuizCategoryCell(
    private val quizCategory: QuizCategory,
    private val renderer: QKViewModelCellRenderer<StudyObject>,
    clickLocker: ClickLocker
) : StudyObjectViewModel(clickLocker) {
    /**
     * Returns the same renderer given at construction on every call. DefaultSubjectsStudyActivity
     * passes the style's category renderer here.
     */
    override fun createChallengeListCellRenderer(): QKViewModelCellRenderer<StudyObject> = renderer

    override fun onSelected(activity: FragmentActivity) = startChallenge(activity, quizCategory)

    override fun getStudyObject(): StudyObject = quizCategory
}
