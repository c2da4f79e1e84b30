/*
 * Draws an input button's title with DisplaySettings.drawText over the choice background and turns
 * a click into the subclass's onTapped. Setting buttonTitle also sets the visibility, so a button
 * with a blank title is GONE and takes no space. Callers place it with setRectAndLayout, giving a
 * rect they may size from findMinHeight.
 */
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
 * An input button drawn as its title on the choice background; a tap calls onTapped. Blank-titled
 * buttons are gone.
 */
abstract class InputButtonView(context: Context, attrs: AttributeSet?) : View(context, attrs), InputButton {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        textSize = resources.getDimensionPixelSize(R.dimen.qk_shooter_challenge_user_input_button_textSize).toFloat()
    }
    private val bounds = Rect()

    override var buttonTitle: String = ""
        set(value) {
            field = value
            // The init also starts the view as GONE, so a button stays hidden until it gets a
            // non-blank title.
            visibility = if (value.isBlank()) GONE else VISIBLE
            invalidate()
        }

    init {
        setBackgroundResource(R.drawable.qk_shooter_challenge_choice_background)
        setOnClickListener { onTapped() }
        visibility = GONE
    }

    protected abstract fun onTapped()

    /**
     * Ignores both arguments: always 1.5 times the text size, so 20px text gives 30.
     */
    override fun findMinHeight(width: Int, height: Int): Int = (paint.textSize * 1.5f).toInt()

    override fun setRectAndLayout(rect: Rect) {
        // Measuring with EXACTLY before layout makes the measured size match the rect, even when
        // no parent layout pass places this view.
        measure(MeasureSpec.makeMeasureSpec(rect.width(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(rect.height(), MeasureSpec.EXACTLY))
        layout(rect.left, rect.top, rect.right, rect.bottom)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        bounds.set(0, 0, width, height)
        DisplaySettings.drawText(canvas, buttonTitle, bounds, paint)
    }
}
