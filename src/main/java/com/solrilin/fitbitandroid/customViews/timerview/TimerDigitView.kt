/*
 * Draws one timer digit on a card split at half height into two background colours, with the text
 * centred on the split line. Any setter that changes what is drawn redraws, and setTextSize also
 * asks for a new layout because the measured size comes from the text size. animateValue and
 * pulseValue swap the text at once and then run a fade or a scale pulse through the view's
 * property animator, cancelling any animation already running. A click on the view calls the
 * listener given to setOnValueTap.
 */
package com.solrilin.fitbitandroid.customViews.timerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt

/**
 * One digit of [TimerView]: a card whose top and bottom halves have their own colours, with the
 * digit drawn in the middle. A tap on the card is reported through [setOnValueTap].
 */
class TimerDigitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnValueTapListener {
        fun onValueTap()
    }

    /** The text shown; setting it redraws at once, without animation. */
    var value: String = "0"
        set(v) {
            field = v
            invalidate()
        }

    @ColorInt private var topColor = Color.DKGRAY
    @ColorInt private var botColor = Color.GRAY
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        textSize = 24f * resources.displayMetrics.density
    }

    /**
     * Null removes the click listener.
     */
    fun setOnValueTap(listener: OnValueTapListener?) {
        if (listener == null) setOnClickListener(null) else setOnClickListener { listener.onValueTap() }
    }

    fun setTextColor(@ColorInt color: Int) {
        textPaint.color = color
        invalidate()
    }

    /** [size] in pixels. */
    fun setTextSize(size: Float) {
        textPaint.textSize = size
        requestLayout()
        invalidate()
    }

    fun setTopBGDigitColor(@ColorInt color: Int) {
        topColor = color
        invalidate()
    }

    fun setBotBGDigitColor(@ColorInt color: Int) {
        botColor = color
        invalidate()
    }

    /** Shows [newValue], fading it in over 300 ms. */
    fun animateValue(newValue: String) {
        value = newValue
        // Cancelling first stops an earlier fade or pulse from still driving the view while the
        // new one starts.
        animate().cancel()
        alpha = 0f
        animate().alpha(1f).setDuration(300L).start()
    }

    /** Shows [newValue] with a short grow-and-back pulse lasting [duration] ms. */
    fun pulseValue(duration: Long, newValue: String) {
        value = newValue
        animate().cancel()
        // The duration is split into two halves: 400 ms grows the card to 110% over 200 ms, then
        // shrinks it back over 200 ms.
        animate().scaleX(1.1f).scaleY(1.1f).setDuration(duration / 2).withEndAction {
            animate().scaleX(1f).scaleY(1f).setDuration(duration / 2).start()
        }.start()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val textHeight = textPaint.fontMetrics.let { it.descent - it.ascent }
        // The width is sized from the glyph "0" rather than from the current value, so a change of
        // digit does not change the size.
        val wantedWidth = (textPaint.measureText("0") * 1.6f).toInt() + paddingLeft + paddingRight
        val wantedHeight = (textHeight * 1.4f).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val middle = height / 2f
        bgPaint.color = topColor
        canvas.drawRect(0f, 0f, width.toFloat(), middle, bgPaint)
        bgPaint.color = botColor
        canvas.drawRect(0f, middle, width.toFloat(), height.toFloat(), bgPaint)
        // Ascent is negative, so with ascent −20 and descent 5 the baseline sits 7.5 px below the
        // middle and the glyphs are centred on the split.
        val baseline = middle - (textPaint.ascent() + textPaint.descent()) / 2
        canvas.drawText(value, width / 2f, baseline, textPaint)
    }
}
