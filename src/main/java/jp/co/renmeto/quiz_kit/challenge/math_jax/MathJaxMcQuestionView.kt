/*
 * Shows a multiple-choice question whose choice rows are MathJaxChoiceView, wrapped in
 * MathJaxChoiceViewHolder, with an optional handwriting layer over the question. A boolean
 * resource decides at construction time whether the TegakiView and its clear, undo and kami
 * buttons are wired up or hidden. The kami button builds a single MCQuestionTegakiNoteView on
 * first use and reuses it after that. Picking a choice in that note goes through getChoiceHolder
 * and answer. setQuestion wipes the handwriting and the note before the superclass loads the next
 * question.
 */
package jp.co.renmeto.quiz_kit.challenge.math_jax

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.challenge.ChallengeActivity
import jp.co.renmeto.quiz_kit.challenge.mc.ChoiceViewHolder
import jp.co.renmeto.quiz_kit.challenge.mc.MCQuestionContentView
import jp.co.renmeto.quiz_kit.challenge.mc.MCQuestionTegakiNoteView
import jp.co.renmeto.quiz_kit.model.GR
import jp.co.renmeto.quiz_kit.model.question.Question
import jp.co.renmeto.quiz_kit.util.ListUtils
import jp.co.renmeto.quiz_kit.view.TegakiView

class MathJaxMcQuestionView(challengeActivity: ChallengeActivity) : MCQuestionContentView(
    challengeActivity,
    R.layout.qk_challenge_math_jax_mc_question_content,
    3
) {

    /**
     * The !! makes construction fail at once if the layout lacks this id.
     */
    private val tegakiView = getContentView().findViewById<TegakiView>(R.id.qk_challenge_question_tegaki)!!
    /**
     * Null until the kami button is first tapped, and stays null when the feature flag is off.
     */
    private var noteView: MCQuestionTegakiNoteView? = null

    init {
        if (challengeActivity.resources.getBoolean(R.bool.qk_feature_question_content_tegaki_view_enabled)) {
            tegakiView.setTextColor(Color.BLUE)
            getContentView()
                .findViewById<View>(R.id.qk_challenge_question_clear_button)
                .setOnClickListener { view ->
                    GR
                        .instance()
                        .oggSoundPlayer
                        .play(R.raw.qk_challenge_tegaki_user_clear)
                    tegakiView.clear()
                }
            getContentView()
                .findViewById<View>(R.id.qk_challenge_question_undo_button)
                .setOnClickListener { view ->
                    GR
                        .instance()
                        .oggSoundPlayer
                        .play(R.raw.qk_challenge_undo)
                    tegakiView.undo()
                }
            getContentView()
                .findViewById<View>(R.id.qk_challenge_question_kami_button)
                .setOnClickListener { view ->
                    var note = noteView
                    if (note == null) {
                        // Built on the first tap and kept in noteView, so later taps show the same
                        // note and its contents until setQuestion clears them.
                        note = MCQuestionTegakiNoteView.inflate(LayoutInflater.from(challengeActivity))
                        note.setMaxChoiceNum(3)
                        note.setOnChoiceSelectedListener(
                            object : MCQuestionTegakiNoteView.OnChoiceSelectedListener {
                                override fun onChoiceSelected(i: Int) {
                                    // A choice index with no holder, or a holder with no current
                                    // choice, is ignored; otherwise that choice is passed to
                                    // answer.
                                    val holder = getChoiceHolder(i) ?: return
                                    val userChoice = holder.currentChoice()
                                    if (userChoice != null) {
                                        answer(userChoice)
                                    }
                                }
                            }
                        )
                        noteView = note
                    }
                    ListUtils.show(note)
                }
        }
        else {
            // With the flag off no listeners are set, so noteView is never created.
            tegakiView.visibility = View.GONE
            getContentView()
                .findViewById<View>(R.id.qk_challenge_question_clear_button)
                .visibility = View.GONE
            getContentView()
                .findViewById<View>(R.id.qk_challenge_question_undo_button)
                .visibility = View.GONE
            getContentView()
                .findViewById<View>(R.id.qk_challenge_question_kami_button)
                .visibility = View.GONE
        }
    }

    override fun createChoiceHolder(view: View): ChoiceViewHolder<*> {
        return MathJaxChoiceViewHolder(view as MathJaxChoiceView)
    }

    override fun setQuestion(question: Question) {
        // Cleared before super.setQuestion so strokes from the previous question do not show on
        // the next one; noteView?.clear() does nothing if the note was never opened.
        tegakiView.clear()
        noteView?.clear()
        super.setQuestion(question)
    }

    override fun onReset() {
        super.onReset()
    }
}
