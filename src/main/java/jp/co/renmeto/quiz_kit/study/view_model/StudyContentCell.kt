/*
 * A cell that opens a category's study content through a StudyContentManager chosen by the
 * category's studyContentType. The manager also supplies the cell's renderer and the connection
 * check with its offline message, and these are passed up to StudyObjectViewModel.
 */
package jp.co.renmeto.quiz_kit.study.view_model

import androidx.fragment.app.FragmentActivity
import jp.co.renmeto.quiz_kit.AppHolder
import jp.co.renmeto.quiz_kit.model.GR
import jp.co.renmeto.quiz_kit.model.QuizCategory
import jp.co.renmeto.quiz_kit.model.StudyObject
import jp.co.renmeto.quiz_kit.study.ClickLocker
import jp.co.renmeto.quiz_kit.study.content.builder.StudyContentManager

/**
 * The study content of a category, as its studyContentType names it; a tap opens it.
 */
class StudyContentCell private constructor(
    private val quizCategory: QuizCategory,
    private val manager: StudyContentManager,
    clickLocker: ClickLocker
) : StudyObjectViewModel(clickLocker, manager.isCheckOnline, manager.offlinePromptMessageResourceID()) {

    /**
     * StudyActivity adds these cells only for categories whose studyContentType is not blank.
     */
    constructor(quizCategory: QuizCategory, clickLocker: ClickLocker) :
        this(quizCategory, StudyContentManager.createStudyContentManager(quizCategory.studyContentType), clickLocker)

    override fun createChallengeListCellRenderer(): QKViewModelCellRenderer<StudyObject> = manager.createChallengeListCellRenderer()

    override fun onSelected(activity: FragmentActivity) {
        // The selection sound plays before the content opens.
        GR.instance().oggSoundPlayer.play(AppHolder.style().selectStudyObjectResID())
        manager.openStudyContent(quizCategory, activity)
    }

    override fun getStudyObject(): StudyObject = quizCategory
}
