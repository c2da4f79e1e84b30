package jp.co.renmeto.quiz_kit.challenge.button

import android.graphics.Rect

/**
 * A button that puts its title into the answer; a blank title means the button is not used.
 */
interface InputButton {
    var buttonTitle: String

    /**
     * The least height at which the title shows, for a button given width and height (0: any).
     */
    fun findMinHeight(width: Int, height: Int): Int

    fun setRectAndLayout(rect: Rect)
}
