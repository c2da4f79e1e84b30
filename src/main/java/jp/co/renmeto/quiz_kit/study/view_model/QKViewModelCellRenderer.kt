package jp.co.renmeto.quiz_kit.study.view_model

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Draws cells: createView builds a row, bindView fills it for one cell view model.
 */
interface QKViewModelCellRenderer<T> {
    fun createView(parent: ViewGroup, inflater: LayoutInflater): View

    fun bindView(view: View, viewModel: CellViewModel<T>, position: Int)
}
