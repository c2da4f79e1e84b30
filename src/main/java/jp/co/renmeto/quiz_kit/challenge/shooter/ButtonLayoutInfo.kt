/*
 * Holds an input button's layout rect, grid cell and minimum width.
 */
package jp.co.renmeto.quiz_kit.challenge.shooter

import android.graphics.Rect

import jp.co.renmeto.quiz_kit.challenge.button.InputButton

internal class ButtonLayoutInfo(val inputButton: InputButton, requestedMinWidth: Int) {
    val rect = Rect()
    var row = 0
    var column = 0

    /**
     * E.g. requested 40, findMinHeight 50 gives 60.
     */
    val minWidth: Int = maxOf(requestedMinWidth, inputButton.findMinHeight(0, 0) + 10)
}
