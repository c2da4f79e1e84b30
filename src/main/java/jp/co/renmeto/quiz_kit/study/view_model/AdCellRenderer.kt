package jp.co.renmeto.quiz_kit.study.view_model

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import jp.co.renmeto.app_kit.ad.AdSpot
import jp.co.renmeto.quiz_kit.AppHolder
import jp.co.renmeto.quiz_kit.model.StudyObject

/**
 * A native ad cell of adSpot on activity's screen: a frame of at least imageHeight pixels that the
 * spot's network fills.
 */
class AdCellRenderer(private val activity: Activity, private val adSpot: AdSpot, private val imageHeight: Int) :
    QKViewModelCellRenderer<StudyObject> {
    /**
     * The cell's layout. The study screen sets the one its style gives for the screen.
     */
    var layoutResId: Int = AppHolder.style().drillMenuCellNativeAdLayoutResID()

    override fun createView(parent: ViewGroup, inflater: LayoutInflater): View {
        val view = inflater.inflate(layoutResId, parent, false)
        view.minimumHeight = imageHeight
        view.contentDescription = adSpot.name
        return view
    }

    /**
     * The ad is the network's; nothing of the bound object is shown.
     */
    override fun bindView(view: View, viewModel: CellViewModel<StudyObject>, position: Int) {
    }
}
