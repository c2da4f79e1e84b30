/*
 * Draws a house-ad banner row. createView inflates the layout, sets the text and the image once,
 * and stores a StudyObjectCellHolder in the row's tag. bindView reads that holder back, so it only
 * works on views made by this createView; otherwise the cast fails.
 */
package jp.co.renmeto.quiz_kit.study.view_model

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.StudyObject

/**
 * A banner image of imageHeight pixels with a text, fixed in createView; bindView applies the
 * bound object's qkStyle. layoutResId defaults to the basic style's subject ad cell.
 */
open class BannerCellRenderer(
    private val imageHeight: Int,
    private val text: String,
    private val bannerResourceId: Int,
    private val layoutResId: Int = jp.co.renmeto.quiz_kit.style.basic.R.layout.qk_basic_study_subject_image_text_ad_cell
) : QKViewModelCellRenderer<StudyObject> {

    override fun createView(parent: ViewGroup, inflater: LayoutInflater): View {
        val view = inflater.inflate(layoutResId, parent, false)
        val holder = StudyObjectCellHolder()
        holder.cell(view.findViewById(R.id.qk_study_object_cell))
        // If the layout lacks the view, the holder keeps null and the later calls on it are
        // skipped.
        holder.nameView(view.findViewById<TextView>(R.id.qk_study_object_cell_name)?.also { it.text = text })
        holder.imageView(view.findViewById<ImageView>(R.id.qk_study_object_cell_image)?.also {
            it.setImageResource(bannerResourceId)
            // The image's layout params from inflation are changed in place to the given pixel
            // height.
            it.layoutParams.height = imageHeight
        })
        view.tag = holder
        return view
    }

    override fun bindView(view: View, viewModel: CellViewModel<StudyObject>, position: Int) {
        val holder = view.tag as StudyObjectCellHolder
        // Without a qkStyle, the row keeps its layout's colors and background.
        viewModel.getStudyObject().qkStyle?.let {
            holder.nameView()?.setTextColor(it.textColor)
            holder.cell()?.setBackgroundResource(it.cellBackgroundResID)
        }
    }
}
