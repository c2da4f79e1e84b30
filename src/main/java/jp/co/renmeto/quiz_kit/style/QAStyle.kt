/*
 * A style with no visible subject or quiz-category cells. Both are drawn by a renderer that
 * creates a bare View and binds nothing, and both challenge-list image arrays are empty.
 * Everything else comes from DefaultStyle.
 */
package jp.co.renmeto.quiz_kit.style

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import jp.co.renmeto.quiz_kit.model.StudyObject
import jp.co.renmeto.quiz_kit.study.view_model.CellViewModel
import jp.co.renmeto.quiz_kit.study.view_model.QKViewModelCellRenderer

class QAStyle : DefaultStyle(EmptyCellRenderer, EmptyCellRenderer) {

    /**
     * Empty arrays, so this style supplies no challenge-list quiz images.
     */
    override val drillChallengeListQuizImageResIDs: IntArray = intArrayOf()

    override val drillChallengeListProgressQuizImageResIDs: IntArray = intArrayOf()

    /**
     * A singleton shared by both renderer slots.
     */
    object EmptyCellRenderer : QKViewModelCellRenderer<StudyObject> {
        override fun createView(parent: ViewGroup, inflater: LayoutInflater): View {
            // The plain View has no content or layout parameters of its own.
            return View(parent.context)
        }

        override fun bindView(view: View, viewModel: CellViewModel<StudyObject>, position: Int) {
            //何もしない
        }
    }
}
