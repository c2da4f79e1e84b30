/*
 * Keeps text on one line. It steps the paint size down one pixel at a time, from the size the view
 * started with, until the text fits the width inside the padding or reaches 8 sp. It refits on
 * every text change and on every width change.
 */
package jp.co.renmeto.quiz_kit.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView

/**
 * A one-line text view that shrinks its text until it fits its width, down to MIN_TEXT_SIZE_SP.
 */
class FontFitTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    /**
     * Captured once and never updated, so each fit starts from the original size and text can grow
     * back when room returns.
     */
    private var maxTextSize = textSize

    init {
        maxLines = 1
    }

    private fun fit(width: Int) {
        val available = width - paddingLeft - paddingRight
        if (available <= 0) return
        val minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP, resources.displayMetrics)
        var size = maxTextSize
        paint.textSize = size
        while (size > minTextSize && paint.measureText(text.toString()) > available) {
            size -= 1f
            paint.textSize = size
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        fit(width)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w != oldw) fit(w)
    }

    companion object {
        private const val MIN_TEXT_SIZE_SP = 8f
    }
}
