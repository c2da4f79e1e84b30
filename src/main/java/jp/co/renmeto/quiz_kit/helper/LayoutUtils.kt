package jp.co.renmeto.quiz_kit.helper

import android.graphics.Rect
import kotlin.random.Random

object LayoutUtils {
    fun setRect(rect: Rect, left: Int, top: Int, width: Int, height: Int) {
        rect.set(left, top, left + width, top + height)
    }

    /**
     * The start of a piece of the given half width centred on position.
     */
    fun centerOffset(position: Int, halfWidth: Int): Int = position - halfWidth

    /**
     * A random number from from up to, but not including, until; from when the range is empty.
     */
    fun randomInRange(from: Int, until: Int): Int = if (until > from) Random.nextInt(from, until) else from
}
