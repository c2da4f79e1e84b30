package jp.co.renmeto.quiz_kit.challenge.mc

import android.content.Context
import android.view.LayoutInflater
import android.widget.Button
import jp.co.renmeto.quiz_kit.challenge.TegakiNoteView

/**
 * A tegaki note with a button per choice, so the user can answer from the note.
 */
class MCQuestionTegakiNoteView(context: Context) : TegakiNoteView(context) {

    interface OnChoiceSelectedListener {
        fun onChoiceSelected(i: Int)
    }

    private var listener: OnChoiceSelectedListener? = null
    private val choiceButtons = ArrayList<Button>()

    /**
     * Shows the buttons "1" to count; choice i answers the holder's i-th choice.
     */
    fun setMaxChoiceNum(count: Int) {
        while (choiceButtons.size < count) {
            val i = choiceButtons.size
            choiceButtons.add(addButton((i + 1).toString()) { selectChoice(i) })
        }
        choiceButtons.forEachIndexed { i, button -> button.visibility = if (i < count) VISIBLE else GONE }
    }

    fun setOnChoiceSelectedListener(listener: OnChoiceSelectedListener) {
        this.listener = listener
    }

    /**
     * Hides the note and answers with choice i.
     */
    fun selectChoice(i: Int) {
        hide()
        listener?.onChoiceSelected(i)
    }

    companion object {
        fun inflate(inflater: LayoutInflater): MCQuestionTegakiNoteView =
            attach(inflater, MCQuestionTegakiNoteView(inflater.context))
    }
}
