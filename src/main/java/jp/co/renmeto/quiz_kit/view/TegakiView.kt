/*
 * Records finger strokes as paths. A down starts a path, and moves and the up extend the latest
 * one. onDraw paints every path with one shared paint, so a colour change also recolours strokes
 * already drawn.
 */
package jp.co.renmeto.quiz_kit.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A pad to write on with a finger: each touch from down to up is one stroke.
 */
class TegakiView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.STROKE
        // Six dp wide, so 12 px at density 2.
        strokeWidth = 6f * resources.displayMetrics.density
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }
    private val strokes = ArrayList<Path>()

    val strokeCount: Int
        get() = strokes.size

    fun setTextColor(color: Int) {
        paint.color = color
        invalidate()
    }

    fun clear() {
        strokes.clear()
        invalidate()
    }

    /**
     * Takes back the last stroke.
     */
    fun undo() {
        // Removes the latest stroke; on an empty pad it only redraws.
        if (strokes.isNotEmpty()) strokes.removeAt(strokes.size - 1)
        invalidate()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Other actions, such as cancel, return false and leave the strokes alone without a
        // redraw.
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> strokes.add(Path().apply { moveTo(event.x, event.y) })
            // lastOrNull skips moves that arrive with no down before them.
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> strokes.lastOrNull()?.lineTo(event.x, event.y)
            else -> return false
        }
        invalidate()
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        strokes.forEach { canvas.drawPath(it, paint) }
    }
}
