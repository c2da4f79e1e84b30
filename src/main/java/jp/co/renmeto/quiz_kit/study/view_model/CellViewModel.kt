package jp.co.renmeto.quiz_kit.study.view_model

import androidx.fragment.app.FragmentActivity

/**
 * One cell of a study screen: the object it stands for, how it is drawn and what a tap does.
 */
interface CellViewModel<T> {
    fun getStudyObject(): T

    fun createChallengeListCellRenderer(): QKViewModelCellRenderer<T>

    fun onSelected(activity: FragmentActivity)

    /**
     * When true, a tap without a connection shows offlinePromptMessageResID instead of onSelected.
     */
    val isCheckOnline: Boolean
        get() = false

    val offlinePromptMessageResID: Int
        get() = 0
}
