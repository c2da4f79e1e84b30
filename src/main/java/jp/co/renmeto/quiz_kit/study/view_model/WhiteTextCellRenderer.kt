/*
 * Banner cell variant whose binding only applies the style background, if there is one, and forces
 * white name text. It replaces the BannerCellRenderer binding instead of calling it, and it needs
 * a StudyObjectCellHolder in the view tag.
 */
package jp.co.renmeto.quiz_kit.study.view_model

import android.graphics.Color
import android.view.View
import jp.co.renmeto.quiz_kit.model.StudyObject

class WhiteTextCellRenderer(imageHeight: Int, text: String, bannerResourceId: Int) : BannerCellRenderer(imageHeight, text, bannerResourceId) {

    override fun bindView(
        view: View,
        viewModel: CellViewModel<StudyObject>,
        position: Int
    ) {
        val holder = view.tag as StudyObjectCellHolder
        viewModel.getStudyObject().qkStyle?.let { holder.cell()?.setBackgroundResource(it.cellBackgroundResID) }
        holder.nameView()?.setTextColor(Color.WHITE)
    }
}
