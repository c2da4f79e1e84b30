/*
 * Renders a fixed cell with a label, an icon image and a background, taking the label from a
 * string resource or a literal string. The literal-string constructor delegates to the resource
 * constructor with Resources.ID_NULL and then stores the text, so a non-null text decides which
 * label is shown. @JvmOverloads gives Java callers overloads for the defaulted color and padding.
 * bindView does nothing, so all styling happens once in createView.
 */
package jp.co.renmeto.quiz_kit.study

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.study.view_model.CellViewModel
import jp.co.renmeto.quiz_kit.study.view_model.QKViewModelCellRenderer

class TextImageCellRenderer<T> : QKViewModelCellRenderer<T> {
    @StringRes private val textResId: Int
    @ColorRes private val textColorResId: Int
    @DrawableRes private val backgroundResId: Int
    @DrawableRes private val imageResId: Int
    /**
     * Null unless the literal-string constructor ran. It is a var because it is assigned after the
     * call delegates to the other constructor.
     */
    private var text: String? = null
    /**
     * Image padding in pixels, applied to all four sides; zero or a negative value leaves the
     * layout's own padding unchanged.
     */
    private val paddingPx: Int

    @JvmOverloads
    constructor(
        @StringRes textResId: Int,
        @DrawableRes imageResId: Int,
        @DrawableRes backgroundResId: Int,
        @ColorRes textColorResId: Int = R.color.qk_challenge_list_special_cell_text_color,
        @Px paddingPx: Int = 0
    ) {
        this.textResId = textResId
        this.imageResId = imageResId
        this.backgroundResId = backgroundResId
        this.textColorResId = textColorResId
        this.paddingPx = paddingPx
    }

    @JvmOverloads
    constructor(
        text: String,
        @DrawableRes imageResId: Int,
        @DrawableRes backgroundResId: Int,
        @ColorRes textColorResId: Int = R.color.qk_challenge_list_special_cell_text_color,
        @Px paddingPx: Int = 0
    ) : this(Resources.ID_NULL, imageResId, backgroundResId, textColorResId, paddingPx) {
        this.text = text
    }

    override fun createView(parent: ViewGroup, inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.qk_challenge_list_text_image_cell, parent, false)
        // The background goes on the inner cell view rather than on the label, unlike
        // TextCellRenderer.
        view.findViewById<View>(R.id.qk_study_object_cell).setBackgroundResource(backgroundResId)

        val nameView = view.findViewById<TextView>(R.id.qk_study_object_cell_name)
        val textColor = ContextCompat.getColor(parent.context, textColorResId)
        // A non-null text takes priority, and otherwise textResId is used. For example,
        // TextImageCellRenderer("Quiz", icon, bg) shows "Quiz" even though its textResId is
        // ID_NULL.
        text?.apply { nameView.text = this } ?: nameView.setText(textResId)
        nameView.setTextColor(textColor)

        val imageView = view.findViewById<ImageView>(R.id.qk_study_object_cell_image)
        imageView.setImageResource(imageResId)
        // For example, paddingPx = 8 sets 8px on the left, top, right and bottom of the image.
        if (paddingPx > 0) {
            imageView.setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
        }
        return view
    }

    override fun bindView(view: View, viewModel: CellViewModel<T>, position: Int) {
        // no op
    }
}
