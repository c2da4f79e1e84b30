package jp.co.renmeto.quiz_kit.util

import android.view.View

object ListUtils {
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    /**
     * The item at index, counted round the list again when index passes its end.
     */
    fun <T> itemAt(list: List<T>, index: Int): T = list[index % list.size]
}
