/*
 * A list entry that stands for today's recommended quiz instead of a real study object.
 * getStudyObject returns the shared empty VirtualStudyObject. The cell renderer shows the first
 * question's subtitle and the quiz's pankuzu from the first recommended quiz. Selecting the entry
 * plays the select sound and starts a challenge on that same first quiz. bindView and onSelected
 * each ask TodaysRecommendedQuizManager for the list again, and both return without effect when it
 * is empty.
 */
package jp.co.renmeto.quiz_kit.study.view_model

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import jp.co.renmeto.quiz_kit.AppHolder
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.activity.QuizActivityLauncher
import jp.co.renmeto.quiz_kit.component.challenge.quiz.model.QuizChallengeModel
import jp.co.renmeto.quiz_kit.feature.TodaysRecommendedQuizManager
import jp.co.renmeto.quiz_kit.model.GR
import jp.co.renmeto.quiz_kit.model.StudyObject
import jp.co.renmeto.quiz_kit.study.ClickLocker
import jp.co.renmeto.quiz_kit.util.DisplaySettings

class TodaysRecommendedQuizViewModel(clickLocker: ClickLocker) : StudyObjectViewModel(clickLocker) {

    /**
     * Every instance shares this one placeholder object, so callers that read counts or scores
     * from it get zeros.
     */
    override fun getStudyObject(): StudyObject = VirtualStudyObject.empty

    /**
     * A new renderer is built on each call.
     */
    override fun createChallengeListCellRenderer(): QKViewModelCellRenderer<StudyObject> = TodaysRecommendedQuizCellRenderer()

    /**
     * With no recommendations, selection is a silent no-op: no sound plays and no activity starts.
     */
    override fun onSelected(activity: FragmentActivity) {
        val quizzes = TodaysRecommendedQuizManager.getRecommendedQuizzes(activity)
        if (quizzes.isEmpty()) {
            return
        }
        // The sound plays only after the empty check, so it is heard only when a challenge is
        // actually launched.
        GR.instance().oggSoundPlayer.play(AppHolder.style().selectQuizResID())
        QuizActivityLauncher.startChallenge(activity, QuizChallengeModel(quizzes[0]))
    }

    /**
     * The cell view is held but never exposed; only the name and pankuzu views are read back in
     * bindView.
     */
    class CellHolder(cellView: View, nameView: TextView, pankuzuView: TextView) {
        private val cellView: View
        private val nameView: TextView
        val pankuzuView: TextView

        init {
            this.cellView = cellView
            this.nameView = nameView
            this.pankuzuView = pankuzuView
        }

        fun getNameView(): TextView {
            return nameView
        }
    }

    class TodaysRecommendedQuizCellRenderer internal constructor() : QKViewModelCellRenderer<StudyObject> {
        // Only the first recommended quiz and its first question are shown
        override fun bindView(view: View, viewModel: CellViewModel<StudyObject>, position: Int) {
            // The list is fetched through the view's context, independent of the bound view model
            // and position.
            val quizzes = TodaysRecommendedQuizManager.getRecommendedQuizzes(view.context)
            if (quizzes.isEmpty()) {
                return
            }
            val quiz = quizzes[0]
            val questions = quiz.questions
            // A quiz with no questions leaves the cell showing whatever text it had before.
            if (questions.isEmpty()) {
                return
            }
            val question = questions[0]
            // The tag is the CellHolder stored by createView below.
            val holder = view.tag as CellHolder
            holder.getNameView().text = question.normalizedPlayerSubtitle()
            // The pankuzu is wrapped in spaced parentheses; if generatePankuzu returns "X", the
            // view shows "( X )".
            holder.pankuzuView.text = "( " + quiz.generatePankuzu() + " )"
        }

        override fun createView(parent: ViewGroup, inflater: LayoutInflater): View {
            val view = inflater.inflate(R.layout.qk_study_todays_recommended_quiz_cell, parent, false) as ViewGroup
            val cellView = view.findViewById<View>(R.id.qk_study_object_cell)
            val nameView = view.findViewById<TextView>(R.id.qk_study_object_cell_name)
            val pankuzuView = view.findViewById<TextView>(R.id.qk_study_todays_recommended_quiz_cell_pankuzu)
            val holder = CellHolder(cellView, nameView, pankuzuView)
            // The text appearance is applied once at creation, not on every bind.
            DisplaySettings.applyTextAppearance(holder.getNameView())
            view.tag = holder
            return view
        }
    }
}
