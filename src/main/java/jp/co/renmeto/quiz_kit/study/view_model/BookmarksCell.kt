/*
 * A cell for a bookmarks study object. It is drawn with the special cell layout and a fixed
 * bookmarks label, and a tap starts a challenge on the bookmarks through StudyObjectViewModel.
 */
package jp.co.renmeto.quiz_kit.study.view_model

import androidx.fragment.app.FragmentActivity
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.StudyObject
import jp.co.renmeto.quiz_kit.study.ClickLocker

/**
 * The subject's bookmarks: the questions answered but not yet cleared. A tap challenges them.
 */
class BookmarksCell(private val bookmarks: StudyObject, clickLocker: ClickLocker) : StudyObjectViewModel(clickLocker) {
    override fun createChallengeListCellRenderer(): QKViewModelCellRenderer<StudyObject> =
        StudyObjectCellRenderer2(R.layout.qk_study_object_special_cell, R.string.qk_study_bookmarks_cell_text, 0)

    override fun onSelected(activity: FragmentActivity) = startChallenge(activity, bookmarks)

    override fun getStudyObject(): StudyObject = bookmarks
}
