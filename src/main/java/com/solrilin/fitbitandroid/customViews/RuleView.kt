/*
 * A horizontally scrolling ruler for picking a value between minValue and maxValue in step
 * increments, with the selected value held under the view's centre. Values are kept as integers
 * scaled by ten, and the scroll position is a pixel offset from minValue where each step takes
 * stepSize pixels. Drags move that offset directly, while a fast release hands it to a Scroller
 * fling that computeScroll follows frame by frame. Every path ends in clampAndNotify or
 * snapToStep, which turn the offset back into a value and tell the listener. onDraw paints only
 * the ticks around the visible window.
 */
package com.solrilin.fitbitandroid.customViews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.Scroller

import kotlin.math.abs
import kotlin.math.roundToInt

import unnamed.OnValueChangedListener
import unnamed.Styleable
import unnamed.orZero

open class RuleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var scroller: Scroller? = null
    private var velocityTracker: VelocityTracker? = null
    /**
     * Width from the last measure pass; it is zero until then, so edgePadding is set only once it
     * is known.
     */
    private var measuredWidth = 0
    private var centerX = 0

    /**
     * Where the gesture began; only used for the touch-slop test before dragging starts.
     */
    private var downX = 0
    /**
     * Position of the previous touch event, so each move scrolls by the distance since then.
     */
    private var lastX = 0
    private var lastY = 0
    private var isDragging = false
    private var onValueChangedListener: OnValueChangedListener? = null

    private var touchSlop = 0
    private var minFlingVelocity = 0
    private var maxFlingVelocity = 0

    private var backgroundColor = 0
    private var lineColor = 0
    private var lineWidth = 0f
    private var majorLineWidth = 0f
    private var tickHeight = 0f
    private var rulerBottom = 0f
    private var textColor = 0
    private var textSize = 0f

    var minValue = 0f
    var maxValue = 0f
    private val defaultMaxValue = 300f

    private var selectedValue = 0f

    /**
     * Setting the value animates it: the ruler scrolls from the current offset to the new value's
     * offset, and a full-range scroll takes 2000 ms. With minValue 0, maxValue 300, step 0.1 and
     * stepSize 10, going from 50 (offset 5000) to 60 (offset 6000) gives distance 1000 and
     * duration 1000 * 2000 / 30000 = 66 ms.
     */
    var currentValue: Float
        get() = selectedValue
        set(value) {
            // A running fling or animation is stopped so the new scroll starts from the current
            // offset.
            scroller?.let { if (!it.isFinished) it.forceFinished(true) }
            // Values outside the range jump to the maximum
            selectedValue = if (value < minValue || value > maxValue) maxValue else value

            val startX = scrollOffset
            val endX = ((selectedValue * 10).toInt() - minScaled) / stepScaled * stepSize
            val distance = (endX - startX).toInt()
            val duration = (abs(distance) * 2000 / maxScroll.toInt())
            // The scroller only holds the target; computeScroll moves scrollOffset along on later
            // frames.
            scroller?.startScroll(startX.toInt(), 0, distance, duration)
            postInvalidate()
        }

    private var step = 0f
    private var majorTickInterval = 0
    private var stepSize = 0f
    private var textOffset = 0f

    /**
     * The range times ten, so one decimal place survives as integers; a 0.1 step becomes
     * stepScaled 1.
     */
    private var minScaled = 0
    private var maxScaled = 0
    /**
     * Pixel offset of maxValue; the scroll offset is kept between 0 and this.
     */
    private var maxScroll = 0f

    private var stepScaled = 0
    private var scrollOffset = 0f
    /**
     * Number of scaled value units that fit across the measured width; onDraw uses it to decide
     * how far right to draw.
     */
    private var edgePadding = 0

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    init {
        initAttributes(context, attrs)
    }


    fun initAttributes(context: Context, attrs: AttributeSet) {
        // Attributes are read by their position in the Styleable.RuleView array, and ta is
        // recycled after the last read.
        val ta = context.obtainStyledAttributes(attrs, Styleable.RuleView)

        backgroundColor =
            ta.getColor(12, Color.parseColor("#f5f8f5"))
        lineColor = ta.getColor(13, 0xFFCCCCCC.toInt())
        lineWidth = ta.getDimension(11, 1f)
        tickHeight = ta.getDimension(10, 16f)
        rulerBottom = ta.getDimension(5, tickHeight * 2)

        majorLineWidth =
            ta.getDimension(6, lineWidth * 2)

        textColor = ta.getColor(16, Color.BLACK)
        textSize = ta.getDimension(17, 14f)

        val indicatorColor =
            ta.getColor(14, Color.parseColor("#48b975"))
        val indicatorWidth = ta.getDimension(15, 3f)
        val indicatorHeight = ta.getDimension(4, 35f)

        minValue = ta.getFloat(8, 0f)
        maxValue = ta.getFloat(7, defaultMaxValue)
        selectedValue = ta.getFloat(0, 50f)
        step = ta.getFloat(3, 0.1f)


        majorTickInterval = ta.getInt(9, 10)
        stepSize = ta.getDimension(1, 10f)
        textOffset = ta.getDimension(2, 8f)

        ta.recycle()

        val config = ViewConfiguration.get(context)
        touchSlop = config.scaledTouchSlop
        minFlingVelocity = config.scaledMinimumFlingVelocity
        maxFlingVelocity = config.scaledMaximumFlingVelocity

        minScaled = (minValue * 10).toInt()
        maxScaled = (maxValue * 10).toInt()
        val currentScaled = (selectedValue * 10).toInt()

        // stepScaled is a divisor below, so step must be at least 0.1.
        stepScaled = (step * 10).toInt()
        // Integer division drops any part of the value that is not a whole step before it becomes
        // pixels. With the defaults (min 0, value 50, step 0.1, stepSize 10) this gives 500 steps
        // and offset 5000, and maxScroll is 3000 steps, or 30000.
        scrollOffset = ((currentScaled - minScaled) / stepScaled * stepSize).toFloat()
        maxScroll =
            ((maxScaled - minScaled) / stepScaled * stepSize).toFloat()
        if (measuredWidth != 0) {
            // Example: width 1080 with stepSize 10 and stepScaled 1 gives 108 units.
            edgePadding = (measuredWidth / stepSize * stepScaled).toInt()
        }

        linePaint.strokeWidth = lineWidth
        textPaint.textSize = textSize
        textPaint.color = textColor

        scroller = Scroller(context)
    }


    /**
     * Keeps the offset inside the scroll range and reads the value off the step to its left:
     * offset 5036 gives index 503 and value 50.3. It runs on each drag move and fling frame, so
     * the listener hears every value passed, and the offset itself is not snapped.
     */
    fun clampAndNotify() {
        scrollOffset = Math.min(Math.max(scrollOffset, 0f), maxScroll)
        val indexOffset = (scrollOffset / stepSize).toInt()
        selectedValue = (minScaled + indexOffset * stepScaled) / 10f
        onValueChangedListener?.onValueChanged(selectedValue)
        invalidate()
    }

    /**
     * Rounds to the nearest step instead and also moves the offset onto that step's exact pixel:
     * offset 5036 becomes index 504, offset 5040 and value 50.4. It runs when a release is too
     * slow to fling or a fling reaches its end.
     */
    fun snapToStep() {

        val stepIndex = (scrollOffset / stepSize).roundToInt()
        var snappedValue = minScaled + stepIndex * stepScaled


        if (snappedValue < minScaled) snappedValue = minScaled
        snappedValue = Math.min(snappedValue, maxScaled)


        scrollOffset = ((snappedValue - minScaled) / stepScaled * stepSize).toFloat()
        selectedValue = snappedValue / 10f

        onValueChangedListener?.onValueChanged(selectedValue)
        invalidate()
    }

    /**
     * Called while drawing; the invalidate in clampAndNotify brings another call, which keeps the
     * scroller advancing until it reaches finalX, where the snap ends the motion.
     */
    override fun computeScroll() {
        scroller?.let { s ->
            if (s.computeScrollOffset()) {
                if (s.currX != s.finalX) {
                    scrollOffset = s.currX.orZero().toFloat()
                    clampAndNotify()
                } else {
                    snapToStep()
                }
            }
        }
    }


    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(backgroundColor)
        linePaint.color = lineColor
        linePaint.strokeWidth = lineWidth
        // Ticks are drawn from two steps left of the visible left edge to four steps plus
        // edgePadding units past that, clamped to the range. Example: offset 5000, centerX 540,
        // stepSize 10, stepScaled 1 and width 1080 give startIdx 446, startVal 444 and endVal 556.
        val startIdx = (scrollOffset.toInt() - centerX) / stepSize.toInt()
        var startVal = minScaled + startIdx * stepScaled - (stepScaled shl 1)
        if (startVal < minScaled) startVal = minScaled

        var endVal = startVal + (stepScaled shl 1) + edgePadding + (stepScaled shl 1)
        if (endVal > maxScaled) endVal = maxScaled

        // Pixel distance from startVal's tick to the selected offset, which places the selected
        // value at centerX: above, 5000 - 4440 = 560, so the first tick sits at -20 and value 500
        // at -20 + 56 * 10 = 540.
        val offsetShift = scrollOffset - (startVal - minScaled) / stepScaled * stepSize
        var linePosX = centerX - offsetShift
        var curValue = startVal
        val majorStep = majorTickInterval * stepScaled

        val rBottom = rulerBottom

        while (curValue <= endVal) {
            when {
                // Major ticks run the full rulerBottom from the top and get a label; with
                // majorTickInterval 10 and stepScaled 1, scaled 500 is labelled 50 once the
                // trailing .0 is trimmed.
                curValue % majorStep == 0 -> {
                    linePaint.strokeWidth = majorLineWidth
                    canvas.drawLine(linePosX, 0f, linePosX, rBottom, linePaint)
                    var dispValue = (curValue / 10f).toString()
                    if (dispValue.endsWith(".0")) dispValue =
                        dispValue.substring(0, dispValue.length - 2)
                    // Half the label width, so the text is centred under its line.
                    val textWidth = textPaint.measureText(dispValue) * 0.5f
                    canvas.drawText(
                        dispValue,
                        linePosX - textWidth,
                        rBottom + textOffset + textSize,
                        textPaint
                    )
                }

                // Remainder 5 within a major interval gets the full tick height
                curValue % majorStep == 5 -> {
                    linePaint.strokeWidth = lineWidth
                    canvas.drawLine(linePosX, rBottom - tickHeight, linePosX, rBottom, linePaint)
                }

                else -> {
                    linePaint.strokeWidth = lineWidth
                    canvas.drawLine(
                        linePosX,
                        rBottom - tickHeight / 2,
                        linePosX,
                        rBottom,
                        linePaint
                    )
                }
            }
            // Value and position move together, one step and one stepSize per tick.
            curValue += stepScaled
            linePosX += stepSize
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // When the parent gives only an upper bound, the height is capped at 80 dp, rounded to the
        // nearest pixel.
        if (heightMode == MeasureSpec.AT_MOST) {
            heightSize = Math.min(
                heightSize,
                (80 * resources.displayMetrics.density + 0.5f).toInt()
            )
        }

        // The selected value is always drawn at this x.
        centerX = measuredWidth shr 1
        // Recomputed on every measure pass with a nonzero width, or in initAttributes if the width was already known.
        if (measuredWidth != 0) {
            edgePadding = (measuredWidth / stepSize * stepScaled).toInt()
        }
        setMeasuredDimension(measuredWidth, heightSize)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        val x = event.x.toInt()
        val y = event.y.toInt()

        // The tracker is obtained on first use and released on up or cancel, so each gesture
        // starts with fresh velocity data.
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain()
        velocityTracker?.addMovement(event)

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                // Touching down stops a running fling where it is.
                scroller?.forceFinished(true)
                downX = x
                isDragging = false
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = x - lastX
                if (!isDragging) {
                    val dy = y - lastY
                    // Start dragging only on a mostly horizontal move past the touch slop
                    if (abs(dx) < abs(dy) || abs(x - downX) < touchSlop) {
                        // Positions still advance, so dx is measured from the latest event once
                        // dragging starts.
                        lastX = x
                        lastY = y
                        return true
                    }
                    isDragging = true
                }
                // Moving the finger right lowers the offset, and so the value.
                scrollOffset -= dx
                clampAndNotify()
            }

            MotionEvent.ACTION_UP -> {
                // Velocity in pixels per second, capped at the system maximum.
                velocityTracker?.computeCurrentVelocity(1000, maxFlingVelocity.toFloat())
                val vX = velocityTracker?.xVelocity?.toInt().orZero()
                if (abs(vX) >= minFlingVelocity) {
                    // The velocity is negated for the same reason as in the drag, and the fling
                    // stays between 0 and maxScroll; computeScroll then moves the ruler.
                    scroller?.fling(scrollOffset.toInt(), 0, -vX, 0, 0, maxScroll.toInt(), 0, 0)
                    invalidate()
                } else {
                    snapToStep()
                }
                velocityTracker?.recycle()
                velocityTracker = null
            }

            MotionEvent.ACTION_CANCEL -> {
                velocityTracker?.recycle()
                velocityTracker = null
            }
        }
        lastX = x
        lastY = y
        // Every event is consumed so the view gets the rest of the gesture.
        return true
    }

    /**
     * Passing null stops notifications.
     */
    fun setOnValueChangedListener(listener: OnValueChangedListener?) {
        onValueChangedListener = listener
    }
}
