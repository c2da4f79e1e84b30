package jp.co.renmeto.quiz_kit.challenge.button

import android.graphics.Rect

/**
 * A place of the answer strip, showing the input button put there (null: empty).
 */
interface OutputButton {
    val rect: Rect
    var inputButton: InputButton?

    fun measureWidth(width: Int, height: Int): Int

    fun setRectAndLayout(rect: Rect)
}
