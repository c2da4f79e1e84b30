/*
 * Presents an in-house app promotion as a challenge-list row. Selecting it plays the style's
 * study-object selection sound and then lets the AppHouseAd promote itself from the activity.
 * Unlike AdSpotViewModel, it does not unlock the ClickLocker here.
 */
package jp.co.renmeto.quiz_kit.study.view_model

import androidx.fragment.app.FragmentActivity
import jp.co.renmeto.quiz_kit.AppHolder
import jp.co.renmeto.quiz_kit.ad.AppHouseAd
import jp.co.renmeto.quiz_kit.model.GR
import jp.co.renmeto.quiz_kit.model.StudyObject
import jp.co.renmeto.quiz_kit.study.ClickLocker

class AppHouseAdViewModel @JvmOverloads constructor(
    private val model: StudyObject, private val appHouseAd: AppHouseAd, imageHeight: Int, clickLocker: ClickLocker,
    private val cellRenderer: BannerCellRenderer = BannerCellRenderer(imageHeight, appHouseAd.getTitle(true), appHouseAd.bannerResourceId)
) : StudyObjectViewModel(clickLocker) {
    override fun createChallengeListCellRenderer(): QKViewModelCellRenderer<StudyObject> {return cellRenderer}

    override fun onSelected(activity: FragmentActivity) {
        GR.instance().oggSoundPlayer.play(AppHolder.style().selectStudyObjectResID())
        appHouseAd.promote(activity)
    }

    override fun getStudyObject() = model
}
