/*
 * Draws a horizontal bar of six equal coloured zones along the bottom of the view and, when a zone
 * is chosen, a pointer drawable above it. Both constructors load the colours and the pointer
 * through initZoneColors. onMeasure sizes the height to fit the bar plus the pointer, and onDraw
 * paints the colours left to right. Callers pick the marked zone and the pointer's place in it
 * through itemResting and percentResting, which onDraw reads on each pass; setting them does not
 * redraw the view by itself.
 */
package com.solrilin.fitbitandroid.customViews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

import com.solrilin.fitbitandroid.R

import androidx.core.content.ContextCompat
import unnamed.ZoneColor
import unnamed.orZero

class RestingHeartRateZoneView : View {
    /**
     * Filled by initZoneColors; onDraw paints nothing while it is empty, and each colour's list
     * position is the zone index that itemResting refers to.
     */
    private var zoneColors: ArrayList<ZoneColor> = arrayListOf()
    val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val progressRect = Rect()
    var drawableCurrent: Drawable? = null
    /**
     * Pointer position inside the marked zone as a percentage of its width: 0 is the zone's left
     * edge and 100 its right edge.
     */
    var percentResting = 0F
    /**
     * Index of the zone that gets the pointer; -1 means no pointer is drawn.
     */
    var itemResting = -1
    /**
     * Bar thickness in pixels; onDraw fills the bottom progressHeight pixels and onMeasure adds it
     * to the height.
     */
    var progressHeight = 15
    /**
     * Each of these tables holds six ascending pairs, as many as there are zone colours.
     */
    val MAN_20_39 = arrayListOf(
        Pair(47, 54),
        Pair(55, 60),
        Pair(61, 68),
        Pair(69, 75),
        Pair(76, 83),
        Pair(84, 94)
    )
    val MAN_40_59 = arrayListOf(
        Pair(46, 54),
        Pair(55, 60),
        Pair(61, 67),
        Pair(68, 76),
        Pair(77, 84),
        Pair(85, 94)
    )
    val MAN_60_79 = arrayListOf(
        Pair(45, 53),
        Pair(54, 59),
        Pair(60, 66),
        Pair(67, 74),
        Pair(75, 83),
        Pair(84, 97)
    )
    val WOMEN_20_39 = arrayListOf(
        Pair(52, 59),
        Pair(60, 65),
        Pair(66, 73),
        Pair(74, 81),
        Pair(82, 88),
        Pair(89, 98)
    )
    val WOMEN_40_59 = arrayListOf(
        Pair(51, 58),
        Pair(59, 63),
        Pair(64, 70),
        Pair(71, 78),
        Pair(79, 85),
        Pair(86, 96)
    )
    val WOMEN_60_79 = arrayListOf(
        Pair(52, 58),
        Pair(59, 63),
        Pair(64, 69),
        Pair(70, 77),
        Pair(78, 85),
        Pair(86, 95)
    )


    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initZoneColors()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        initZoneColors()
    }


    fun initZoneColors() {
        zoneColors = arrayListOf(
            ZoneColor(ContextCompat.getColor(context, R.color.color_resting_heart_rate_athlete)),
            ZoneColor(ContextCompat.getColor(context, R.color.color_resting_heart_rate_very_good)),
            ZoneColor(ContextCompat.getColor(context, R.color.color_resting_heart_rate_above_avg)),
            ZoneColor(ContextCompat.getColor(context, R.color.color_resting_heart_rate_avg)),
            ZoneColor(ContextCompat.getColor(context, R.color.color_resting_heart_rate_below_avg)),
            ZoneColor(ContextCompat.getColor(context, R.color.color_resting_heart_rate_poor))

        )

        // The pointer's intrinsic size sets both its bounds in onDraw and the extra height in
        // onMeasure.
        drawableCurrent = resources.getDrawable(R.drawable.ic_pointer, null)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (zoneColors.size > 0) {
            val width = width
            val topY = height - progressHeight
            var leftPosition = 0
            for (i in zoneColors.indices) {
                val zoneColor = zoneColors[i]
                val zoneBgColor = zoneColor.color
                progressPaint.color = zoneBgColor
                // Each zone gets an integer sixth of the width: at width 100 the zones start at 0,
                // 16, 32, 48, 64 and 80, and the last one is stretched from 96 to 100 below.
                var rightPosition = leftPosition + width / 6
                // The last zone takes up any rounding remainder
                if (i == zoneColors.size - 1 && rightPosition != width) {
                    rightPosition = width
                }
                progressRect[leftPosition, topY, rightPosition] = height
                canvas.drawRect(progressRect, progressPaint)
                if (i == itemResting && itemResting != -1) {
                    // Example: a zone from 16 to 32 with percentResting 50 puts cursorX at 24.
                    val cursorX = leftPosition + (rightPosition - leftPosition) * (percentResting / 100)
                    drawableCurrent?.let {
                        // Centres the pointer horizontally on cursorX and anchors it to the top of
                        // the view, above the bar.
                        it.setBounds(
                            (cursorX - it.intrinsicWidth.orZero() / 2).toInt(), 0,
                            (cursorX + it.intrinsicWidth.orZero() / 2).toInt(), it.intrinsicHeight.orZero()
                        )
                    }
                    drawableCurrent?.draw(canvas)
                }
                if (!progressRect.isEmpty) {
                }
                leftPosition = rightPosition
            }
            super.onDraw(canvas)
        }
    }



    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The 5 extra pixels keep the pointer off the bar: a 20-pixel pointer gives 15 + 25 = 40,
        // with the bar from 25 to 40. The height spec is ignored, and the width is the spec size
        // whatever its mode.
        val height = progressHeight + (drawableCurrent?.intrinsicHeight.orZero() + 5)
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), height)
    }
}
