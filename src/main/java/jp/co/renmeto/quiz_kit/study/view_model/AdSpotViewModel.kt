/*
 * Wraps an ad spot as a challenge-list row. The AdCellRenderer is built once in the constructor
 * and returned on every call, and selecting the row only unlocks the ClickLocker, so no screen
 * opens and no sound plays.
 */
package jp.co.renmeto.quiz_kit.study.view_model

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import jp.co.renmeto.app_kit.ad.AdSpot
import jp.co.renmeto.quiz_kit.model.StudyObject
import jp.co.renmeto.quiz_kit.study.ClickLocker

class AdSpotViewModel(
    activity: Activity, private val model: StudyObject,
    adSpot: AdSpot, imageHeight: Int, clickLocker: ClickLocker
) : StudyObjectViewModel(clickLocker) {
    private val adCellRenderer: AdCellRenderer = AdCellRenderer(activity, adSpot, imageHeight)

    override fun createChallengeListCellRenderer(): QKViewModelCellRenderer<StudyObject> {return adCellRenderer}

    override fun onSelected(activity: FragmentActivity) {clickLocker().unlock()}

    override fun getStudyObject() = model
}
