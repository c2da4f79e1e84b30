/*
 * Converts dp to pixels with the system display density, and applies spacing and text settings
 * that depend on screen size to views. Each size choice follows screenType, which
 * DisplaySizeHelper decides.
 */
package jp.co.renmeto.quiz_kit.util

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextUtils
import android.view.Gravity
import android.widget.TextView
import jp.co.renmeto.app_kit.DisplaySizeHelper

/**
 * Sizes and text settings that follow the screen's density and size.
 */
object DisplaySettings {
    private val density: Float
        get() = Resources.getSystem().displayMetrics.density

    fun screenType(): ScreenType = if (DisplaySizeHelper.isTablet()) ScreenType.TABLET else ScreenType.NORMAL

    /**
     * Rounds to the nearest pixel: at density 1.5, dp(3) = (4.5 + 0.5).toInt() = 5.
     */
    fun dp(value: Int): Int = (value * density + 0.5f).toInt()

    /**
     * dp, but never less than one pixel for a positive value.
     */
    fun dpMinimum(value: Int): Int = if (value > 0) maxOf(1, dp(value)) else dp(value)

    fun topMargin(): Int = dp(8)

    /**
     * 8 dp on phones, 16 dp on tablets.
     */
    fun screenPadding(): Int = dp(if (screenType() == ScreenType.NORMAL) 8 else 16)

    /**
     * Draws text centred in rect.
     */
    fun drawText(canvas: Canvas, text: String, rect: Rect, paint: Paint) {
        // Baseline from the centre: ascent is negative, so with ascent -30 and descent 8, y lands
        // 11 px below the centre. The x value assumes left-aligned paint.
        val y = rect.exactCenterY() - (paint.descent() + paint.ascent()) / 2
        canvas.drawText(text, rect.exactCenterX() - paint.measureText(text) / 2, y, paint)
    }

    fun applyShortName(view: TextView, shortName: String) {
        view.text = shortName
        view.maxLines = 1
        view.ellipsize = TextUtils.TruncateAt.END
    }

    fun applyLeftAlignment(view: TextView) {
        view.gravity = Gravity.START or Gravity.CENTER_VERTICAL
    }

    fun applyTextAppearance(view: TextView) {
        // The sizes are in sp: 16 on phones, 22 on tablets.
        view.textSize = if (screenType() == ScreenType.NORMAL) 16f else 22f
    }
}
