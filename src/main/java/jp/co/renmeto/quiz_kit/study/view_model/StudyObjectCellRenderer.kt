/*
 * Draws a study object as a list cell with a name, a cleared/total count, a two-part progress bar,
 * an optional image and optional style colours. createView inflates the layout and keeps its
 * subviews in a StudyObjectCellHolder stored as the view tag. bindView reads that tag back, so it
 * must only receive views made by createView. Any subview lookup may return null, and bindView
 * then skips that part.
 */
package jp.co.renmeto.quiz_kit.study.view_model

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.StudyObject
import jp.co.renmeto.quiz_kit.util.DisplaySettings

/**
 * [QKViewModelCellRenderer] for [StudyObject]s.
 */
open class StudyObjectCellRenderer(private val layoutResId: Int) : QKViewModelCellRenderer<StudyObject> {

    override fun bindView(view: View, viewModel: CellViewModel<StudyObject>, position: Int) {
        val holder = view.tag as StudyObjectCellHolder

        val clearedQuestionsCount = viewModel.getStudyObject().clearedQuestionsCount
        val questionsCount = viewModel.getStudyObject().questionsCount

        holder.nameView()?.let { nameView -> DisplaySettings.applyShortName(nameView, viewModel.getStudyObject().shortName) }
        // For example, 3 cleared out of 10 questions shows as "3 / 10".
        holder.statusView()?.text = String.format("%d / %d", clearedQuestionsCount, questionsCount)

        val redBar = holder.redBar()
        val greyBar = holder.greyBar()

        if (redBar != null && greyBar != null) {
            // Split the bar widths by the share of cleared questions
            val greyBarWeight = (clearedQuestionsCount.toFloat() / questionsCount.toFloat())

            // Zero widths make the LinearLayout share space by weight, so 3 of 10 cleared gives
            // grey 0.3 and red 0.7 of the bar.
            greyBar.layoutParams = LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.MATCH_PARENT, greyBarWeight
            )

            redBar.layoutParams = LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.MATCH_PARENT, 1 - greyBarWeight
            )
        }

        // When the study object has no image, the view keeps whatever image it already shows.
        if (viewModel.getStudyObject().hasImage) {
            holder.imageView()?.setImageResource(viewModel.getStudyObject().imageResID)
        }

        // A style, when present, overrides the name colour and the cell background.
        viewModel.getStudyObject().qkStyle?.let {
            holder.nameView()?.setTextColor(it.textColor)
            holder.cell()?.setBackgroundResource(it.cellBackgroundResID)
        }
    }

    override fun createView(parent: ViewGroup, inflater: LayoutInflater): View {
        val view = inflater.inflate(layoutResId, parent, false) as ViewGroup

        val holder = StudyObjectCellHolder()
        holder.cell(view.findViewById(R.id.qk_study_object_cell))
        holder.nameView(view.findViewById<TextView>(R.id.qk_study_object_cell_name)?.also { DisplaySettings.applyLeftAlignment(it) })
        holder.statusView(view.findViewById(R.id.qk_study_object_cell_status))
        holder.redBar(view.findViewById(R.id.qk_study_object_cell_bar_red))
        holder.greyBar(view.findViewById(R.id.qk_study_object_cell_bar_grey))
        holder.imageView(view.findViewById(R.id.qk_study_object_cell_image))
        view.tag = holder

        return view
    }
}
