/*
 * Draws a faint grey full-circle track with a rounded green arc over it that covers progress/max
 * of the circle; setting either property redraws it, and the ring fits the largest square inside
 * the padding, centred.
 */
package com.solrilin.fitbitandroid.customViews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A ring that fills clockwise from the top by [progress] out of [max]; progress above max shows a
 * full ring.
 */
class CircleProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var max: Int = 100
        set(value) {
            field = value
            invalidate()
        }

    var progress: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    private val strokeWidth = 8f * resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@CircleProgressBar.strokeWidth
        color = Color.argb(0x33, 0x80, 0x80, 0x80)
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@CircleProgressBar.strokeWidth
        strokeCap = Paint.Cap.ROUND
        color = Color.rgb(0x4C, 0xAF, 0x50)
    }
    private val oval = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Side of that square; when the padding leaves no room, nothing is drawn.
        val size = minOf(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom)
        if (size <= 0) return
        // Strokes straddle their path, so the oval is inset by half the stroke to keep the whole
        // ring inside the square.
        val half = strokeWidth / 2
        val left = paddingLeft + (width - paddingLeft - paddingRight - size) / 2f
        val top = paddingTop + (height - paddingTop - paddingBottom - size) / 2f
        oval.set(left + half, top + half, left + size - half, top + size - half)
        canvas.drawArc(oval, 0f, 360f, false, trackPaint)
        // Clamped to 0..1, so progress above max fills the ring and negative progress shows none;
        // a max of 0 or less also shows none instead of dividing by it. E.g. 30 of 120 sweeps 90
        // degrees.
        val fraction = if (max > 0) (progress.toFloat() / max).coerceIn(0f, 1f) else 0f
        // drawArc puts 0 degrees at three o'clock and sweeps clockwise, so starting at -90 begins
        // the arc at the top.
        canvas.drawArc(oval, -90f, 360f * fraction, false, progressPaint)
    }
}
