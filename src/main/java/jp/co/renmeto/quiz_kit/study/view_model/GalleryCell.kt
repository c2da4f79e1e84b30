/*
 * A cell for a gallery study object. A tap starts a challenge on the gallery.
 */
package jp.co.renmeto.quiz_kit.study.view_model

import androidx.fragment.app.FragmentActivity
import jp.co.renmeto.quiz_kit.model.Gallery
import jp.co.renmeto.quiz_kit.model.StudyObject
import jp.co.renmeto.quiz_kit.study.ClickLocker

/**
 * A category's gallery, drawn with layoutResId; a tap challenges its questions.
 */
class GalleryCell(private val gallery: Gallery, private val layoutResId: Int, clickLocker: ClickLocker) : StudyObjectViewModel(clickLocker) {
    /**
     * A new renderer is made on each call, and StudyActivity's adapter asks once per cell.
     */
    override fun createChallengeListCellRenderer(): QKViewModelCellRenderer<StudyObject> = StudyObjectCellRenderer(layoutResId)

    override fun onSelected(activity: FragmentActivity) = startChallenge(activity, gallery)

    override fun getStudyObject(): StudyObject = gallery
}
