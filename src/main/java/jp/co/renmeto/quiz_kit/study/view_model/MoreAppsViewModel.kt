/*
 * Adds a developer "more apps" row to the challenge list. The row has no real study object, so
 * getStudyObject returns the shared VirtualStudyObject.empty. Selecting the row plays the quiz
 * selection sound and then has the external collaborator show other applications.
 */
package jp.co.renmeto.quiz_kit.study.view_model

import androidx.fragment.app.FragmentActivity
import jp.co.renmeto.quiz_kit.AppHolder
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.GR
import jp.co.renmeto.quiz_kit.model.StudyObject
import jp.co.renmeto.quiz_kit.study.ClickLocker

class MoreAppsViewModel(clickLocker: ClickLocker) : StudyObjectViewModel(
    clickLocker, false, R.string.qk_more_apps_cell_text_offline_prompt_message
) {
    private val studyObject = VirtualStudyObject.empty

    override fun createChallengeListCellRenderer(): QKViewModelCellRenderer<StudyObject> {
        return AppHolder.style().challengeListDeveloperMoreAppsCellRenderer()
    }

    override fun onSelected(activity: FragmentActivity) {
        GR.instance().oggSoundPlayer.play(AppHolder.style().selectQuizResID())
        AppHolder.externalCollaborator().openMoreApplications(activity)
    }

    override fun getStudyObject() = studyObject
}
