/*
 * Draws a used input button as a shared bitmap stretched over the whole view, with the button
 * title on top. Each view keeps its own bounds, which every setRectAndLayout resets. The decoded
 * bitmap and its source rectangle live in the companion and are loaded by the first instance.
 */
package jp.co.renmeto.quiz_kit.challenge.shooter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet

import jp.co.renmeto.quiz_kit.AppComponents
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.challenge.button.UserIOButtonView
import jp.co.renmeto.quiz_kit.util.DisplaySettings

/**
 * (シューター)使用済みになったボタンの表示.
 *
 * [Bitmap] と [Rect] は最初の生成時に一回だけ作られ、ボタン間で共有される
 */
internal class ShooterUsedButtonView(context: Context, attrs: AttributeSet?) : UserIOButtonView(context, attrs) {
    private val bounds = Rect()

    companion object {
        private var usedBitmap: Bitmap? = null
        private var usedBitmapBounds: Rect? = null
    }

    override fun getCancelSoundResourceID(): Int {
        return R.raw.qk_challenge_user_io_button_cancel
    }

    override fun onButtonReset() {
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing of this layer is drawn until both shared values exist.
        val bitmap = usedBitmap ?: return
        val bitmapBounds = usedBitmapBounds ?: return
        canvas.drawBitmap(bitmap, bitmapBounds, bounds, null)
        DisplaySettings.drawText(canvas, getButtonTitle(), bounds, paint)
    }

    override fun setRectAndLayout(rect: Rect) {
        super.setRectAndLayout(rect)
        // These are local coordinates: the bitmap is scaled from its full size to the view's width
        // and height.
        bounds.set(0, 0, width, height)
    }

    init {
        // If decoding yields null, the source rect is 0 by 0 and the next instance tries again.
        if (usedBitmap == null) {
            usedBitmap = BitmapFactory.decodeResource(resources, R.drawable.qk_shooter_challenge_user_output_button_used)
            usedBitmapBounds = Rect(0, 0, usedBitmap?.width ?: 0, usedBitmap?.height ?: 0)
        }

        paint.textSize = resources.getDimensionPixelSize(R.dimen.qk_shooter_challenge_user_input_button_textSize).toFloat()

        if (AppComponents.config().challengeTextTypeFace != null) {
            paint.typeface = AppComponents.config().challengeTextTypeFace
        }

        isHiddenUninput = true
    }
}
