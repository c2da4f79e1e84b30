/*
 * Renders a fixed text cell whose label comes from either a string resource or a literal string,
 * with a chosen background and text color. createView inflates and fully styles the cell in one
 * step. bindView does nothing, so every position shows the same content whatever the view model
 * holds.
 */
package jp.co.renmeto.quiz_kit.study

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.study.view_model.CellViewModel
import jp.co.renmeto.quiz_kit.study.view_model.QKViewModelCellRenderer

class TextCellRenderer<T> : QKViewModelCellRenderer<T> {
    /**
     * Holds Resources.ID_NULL when the literal-string constructor is used, and createView relies
     * on that to choose which text to show.
     */
    @StringRes private val textResId: Int
    private val text: String
    @ColorRes private val textColorResId: Int
    @DrawableRes private val backgroundResId: Int

    constructor(
        @StringRes textResId: Int,
        @DrawableRes backgroundResId: Int,
        @ColorRes textColorResId: Int = R.color.qk_challenge_list_special_cell_text_color
    ) {
        this.textResId = textResId
        // Set to empty to fill the non-null val; createView ignores it whenever textResId is not
        // Resources.ID_NULL.
        this.text = ""
        this.backgroundResId = backgroundResId
        this.textColorResId = textColorResId
    }

    constructor(
        text: String,
        @DrawableRes backgroundResId: Int,
        @ColorRes textColorResId: Int = R.color.qk_challenge_list_special_cell_text_color
    ) {
        this.textResId = Resources.ID_NULL
        this.text = text
        this.backgroundResId = backgroundResId
        this.textColorResId = textColorResId
    }

    override fun createView(parent: ViewGroup, inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.qk_challenge_list_text_cell, parent, false)
        val nameView = view.findViewById<TextView>(R.id.qk_study_object_cell_name)
        // The color is resolved from the parent's context when the view is created.
        val textColor = ContextCompat.getColor(parent.context, textColorResId)
        nameView.setBackgroundResource(backgroundResId)
        // For example, TextCellRenderer("Hello", bg) stores ID_NULL, so the else branch shows
        // "Hello", while a real string id takes the first branch. The background is set on the
        // label view itself.
        if (textResId != Resources.ID_NULL) {
            nameView.setText(textResId)
        } else {
            nameView.text = text
        }
        nameView.setTextColor(textColor)
        return view
    }

    override fun bindView(view: View, viewModel: CellViewModel<T>, position: Int) {
        // no op
    }
}
