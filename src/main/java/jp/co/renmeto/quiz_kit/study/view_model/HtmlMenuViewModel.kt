/*
 * Shows an HTML menu item as a challenge-list row. Each renderer call builds a new style renderer
 * from the item's name with 0 as the background resource. Selecting the row plays the study-object
 * sound and asks the item to open its HTML screen.
 */
package jp.co.renmeto.quiz_kit.study.view_model

import androidx.fragment.app.FragmentActivity
import jp.co.renmeto.quiz_kit.AppHolder
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.feature.HtmlMenuItem
import jp.co.renmeto.quiz_kit.model.GR
import jp.co.renmeto.quiz_kit.model.StudyObject
import jp.co.renmeto.quiz_kit.study.ClickLocker

class HtmlMenuViewModel(
    private val htmlMenuContent: HtmlMenuItem,
    private val studyObject: StudyObject, clickLocker: ClickLocker
) : StudyObjectViewModel(clickLocker, false, 0) {
    override fun createChallengeListCellRenderer(): QKViewModelCellRenderer<StudyObject> {
        return AppHolder.style().createChallengeListSpecialCellRenderer(
            htmlMenuContent.name, R.drawable.qk_challenge_list_html_study_content, 0, true
        )
    }

    override fun onSelected(activity: FragmentActivity) {
        GR.instance().oggSoundPlayer.play(AppHolder.style().selectStudyObjectResID())
        htmlMenuContent.openHtmlActivity(activity)
    }

    override fun getStudyObject(): StudyObject {return studyObject}
}
