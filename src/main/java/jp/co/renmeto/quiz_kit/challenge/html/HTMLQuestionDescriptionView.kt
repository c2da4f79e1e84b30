package jp.co.renmeto.quiz_kit.challenge.html

import android.content.Context
import android.util.AttributeSet
import jp.co.renmeto.quiz_kit.challenge.BaseQuestionView
import jp.co.renmeto.quiz_kit.challenge.TegakiNoteView

/**
 * A description drawn from its HTML text, with a tegaki note that can be laid over it.
 */
class HTMLQuestionDescriptionView(context: Context, attrs: AttributeSet?) : BaseQuestionView(context, attrs, 0) {
    val tegakiNote = TegakiNoteView(context).apply { visibility = INVISIBLE }

    /**
     * The note's visibility: INVISIBLE while it is hidden.
     */
    val tegakiNoteViewStatus: Int
        get() = tegakiNote.visibility

    init {
        addView(tegakiNote, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun showTegakiNote() {
        tegakiNote.visibility = VISIBLE
    }

    /**
     * Hides the note and wipes it for the next question.
     */
    fun hideTegakiNote() {
        tegakiNote.hide()
        tegakiNote.clear()
    }
}
