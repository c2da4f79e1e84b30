package jp.co.renmeto.quiz_kit.study.view_model

import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * The views of a study object cell, kept in the row's tag. Each may be null when the layout lacks it.
 */
class StudyObjectCellHolder {
    private var cellView: View? = null
    private var nameTextView: TextView? = null
    private var statusTextView: TextView? = null
    private var redBarView: View? = null
    private var greyBarView: View? = null
    private var image: ImageView? = null

    fun cell(): View? = cellView
    fun cell(view: View?) { cellView = view }

    fun nameView(): TextView? = nameTextView
    fun nameView(view: TextView?) { nameTextView = view }

    fun statusView(): TextView? = statusTextView
    fun statusView(view: TextView?) { statusTextView = view }

    fun redBar(): View? = redBarView
    fun redBar(view: View?) { redBarView = view }

    fun greyBar(): View? = greyBarView
    fun greyBar(view: View?) { greyBarView = view }

    fun imageView(): ImageView? = image
    fun imageView(view: ImageView?) { image = view }
}
