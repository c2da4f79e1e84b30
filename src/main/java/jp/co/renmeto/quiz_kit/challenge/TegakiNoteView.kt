package jp.co.renmeto.quiz_kit.challenge

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.GR
import jp.co.renmeto.quiz_kit.view.TegakiView

/**
 * A note to write on over the question, with clear, undo and close buttons. Closing only hides
 * it (INVISIBLE), so what was written stays until clear.
 */
open class TegakiNoteView(context: Context) : LinearLayout(context) {
    val tegakiView = TegakiView(context)

    /**
     * The row of buttons under the pad; subclasses add their own.
     */
    protected val buttonRow = LinearLayout(context)

    init {
        orientation = VERTICAL
        setBackgroundColor(Color.argb(0xe0, 0xff, 0xff, 0xff))
        addView(tegakiView, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        addView(buttonRow, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addButton(context.getString(R.string.qk_challenge_note_clear)) {
            GR.instance().oggSoundPlayer.play(R.raw.qk_challenge_tegaki_user_clear)
            clear()
        }
        addButton(context.getString(R.string.qk_challenge_note_undo)) {
            GR.instance().oggSoundPlayer.play(R.raw.qk_challenge_undo)
            tegakiView.undo()
        }
        addButton(context.getString(R.string.qk_challenge_close)) { hide() }
    }

    protected fun addButton(label: String, onClick: () -> Unit): Button {
        val button = Button(context).apply {
            text = label
            isAllCaps = false
            setOnClickListener { onClick() }
        }
        buttonRow.addView(button, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        return button
    }

    open fun clear() {
        tegakiView.clear()
    }

    fun hide() {
        visibility = INVISIBLE
    }

    class Factory {
        /**
         * Creates a note laid over the whole screen of the inflater's activity, hidden until
         * shown.
         */
        fun create(inflater: LayoutInflater): TegakiNoteView = attach(inflater, TegakiNoteView(inflater.context))
    }

    companion object {
        val factory = Factory()

        internal fun <T : TegakiNoteView> attach(inflater: LayoutInflater, view: T): T {
            view.visibility = INVISIBLE
            val content = (inflater.context as Activity).findViewById<ViewGroup>(android.R.id.content)
            content.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            return view
        }
    }
}
