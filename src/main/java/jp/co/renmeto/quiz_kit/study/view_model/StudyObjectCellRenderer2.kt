/*
 * Renders a study-object list cell whose label and image are fixed when the view is created and
 * whose colors are set again at each bind. createView inflates the layout, finds the cell, name
 * and image views, sets the label and image, and stores a StudyObjectCellHolder as the view tag.
 * bindView reads that tag back, so it must only be given views built by createView.
 */
package jp.co.renmeto.quiz_kit.study.view_model

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.StudyObject
import jp.co.renmeto.quiz_kit.util.DisplaySettings

open class StudyObjectCellRenderer2(
        private val layoutResId: Int,
        private val textResId: Int,
        private val imageResId: Int) : QKViewModelCellRenderer<StudyObject> {
    private var name: String? = null

    /**
     * Passes 0 as the text resource, so the label comes from the name string. That string is
     * assigned after the primary constructor has run.
     */
    constructor(layoutResId: Int, name: String?, imageResId: Int) : this(layoutResId, 0, imageResId) {
        this.name = name
    }

    override fun bindView(view: View, viewModel: CellViewModel<StudyObject>, position: Int) {
        val holder = view.tag as StudyObjectCellHolder
        val style = viewModel.getStudyObject().qkStyle
        // When the object has no style, the text color and background are left as they are on the
        // view.
        if (style != null) {
            holder.nameView()?.setTextColor(style.textColor)
            holder.cell()?.setBackgroundResource(style.cellBackgroundResID)
        }
    }

    override fun createView(parent: ViewGroup, inflater: LayoutInflater): View {
        val view = inflater.inflate(layoutResId, parent, false) as ViewGroup
        val holder = StudyObjectCellHolder()
        holder.cell(view.findViewById(R.id.qk_study_object_cell))
        val nameView = view.findViewById<TextView>(R.id.qk_study_object_cell_name)
        // The layout may lack the name view, so the text appearance and the later label calls all
        // allow null.
        if (nameView != null) {
            DisplaySettings.applyTextAppearance(nameView)
        }
        holder.nameView(nameView)
        // A name given as a string takes precedence over the text resource
        if (name != null) {
            holder.nameView()?.setText(name)
        } else {
            holder.nameView()?.setText(textResId)
        }
        holder.imageView(view.findViewById<ImageView>(R.id.qk_study_object_cell_image))
        // The image is set only here, so every cell from this renderer shows the same image
        // whatever item is bound.
        holder.imageView()?.setImageResource(imageResId)
        view.tag = holder
        return view
    }
}
