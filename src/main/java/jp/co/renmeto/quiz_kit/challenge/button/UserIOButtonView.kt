package jp.co.renmeto.quiz_kit.challenge.button

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.util.DisplaySettings

/**
 * A place of the answer strip, drawn as the title of its input button. With isHiddenUninput an
 * empty place is not shown.
 */
open class UserIOButtonView(context: Context, attrs: AttributeSet?) : View(context, attrs), OutputButton {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK }
    override val rect = Rect()
    private val bounds = Rect()

    override var inputButton: InputButton? = null
        set(value) {
            field = value
            if (value == null) onButtonReset()
            updateVisibility()
            invalidate()
        }

    var isHiddenUninput = false
        set(value) {
            field = value
            updateVisibility()
        }

    private fun updateVisibility() {
        visibility = if (isHiddenUninput && inputButton == null) INVISIBLE else VISIBLE
    }

    fun getButtonTitle(): String = inputButton?.buttonTitle ?: ""

    /**
     * Played when the user takes the input back out of this place.
     */
    open fun getCancelSoundResourceID(): Int = R.raw.qk_challenge_user_io_button_cancel

    /**
     * Called when the place is emptied.
     */
    open fun onButtonReset() {
        invalidate()
    }

    override fun measureWidth(width: Int, height: Int): Int =
        (paint.measureText(getButtonTitle()) + paint.textSize).toInt()

    override fun setRectAndLayout(rect: Rect) {
        this.rect.set(rect)
        measure(MeasureSpec.makeMeasureSpec(rect.width(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(rect.height(), MeasureSpec.EXACTLY))
        layout(rect.left, rect.top, rect.right, rect.bottom)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        bounds.set(0, 0, width, height)
        DisplaySettings.drawText(canvas, getButtonTitle(), bounds, paint)
    }
}
