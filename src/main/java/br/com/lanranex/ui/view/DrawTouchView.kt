/*
 * A view that keeps one Path and strokes all of it on every draw; startPath opens a new contour,
 * and updatePath and endPath extend it with straight segments.
 */
package br.com.lanranex.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Canvas of the touch test: draws the strokes that the screen's touch listener feeds it.
 */
class DrawTouchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * Stroke style keeps closed shapes outlined rather than filled. Round caps and joins make the
     * short segments of a finger's movement look like one line.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLUE
        style = Paint.Style.STROKE
        strokeWidth = 8f
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    /**
     * Every stroke drawn so far; a stroke starts on touch down and ends on touch up.
     */
    val path = Path()

    /**
     * moveTo starts a new contour, so a new stroke is not joined to the last one. None of these
     * methods invalidates the view, so the caller must do so for the change to show.
     */
    fun startPath(x: Float, y: Float) = path.moveTo(x, y)

    fun updatePath(x: Float, y: Float) = path.lineTo(x, y)

    fun endPath(x: Float, y: Float) = path.lineTo(x, y)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(path, paint)
    }

    /**
     * Takes the gesture, so the listener also gets the moves and the release after a touch down.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)
        return true
    }
}
