/*
 * Draws a row of round dots centred in the view, the dot at the selected index in solid white and
 * the others in translucent white. setCount changes the wanted width, so it asks for a new layout
 * as well as a redraw, while setSelectedIndex only changes colours and just redraws. The dot
 * radius and gap are 4 dp and 8 dp, turned into pixels once.
 */
package com.solrilin.fitbitandroid.customViews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A row of page dots: [setCount] dots, the one at [setSelectedIndex] drawn solid, the others faded.
 */
class IndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var count = 0
    private var selectedIndex = 0
    private val dotRadius = 4f * resources.displayMetrics.density
    private val dotGap = 8f * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setCount(count: Int) {
        this.count = count
        requestLayout()
        invalidate()
    }

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // At density 2 with 3 dots, radius 8 px and gap 16 px give 3·16 + 2·16 = 80 px plus
        // padding; with no dots the gap term is held at 0, so only the padding is left.
        val wanted = (count * dotRadius * 2 + (count - 1).coerceAtLeast(0) * dotGap).toInt() + paddingLeft + paddingRight
        val wantedHeight = (dotRadius * 2).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(wanted, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (count <= 0) return
        val rowWidth = count * dotRadius * 2 + (count - 1) * dotGap
        // x starts at the first dot's centre, with the row centred on the full view width.
        var x = (width - rowWidth) / 2f + dotRadius
        val y = height / 2f
        for (i in 0 until count) {
            // An index outside 0 until count leaves every dot faded.
            paint.color = if (i == selectedIndex) Color.WHITE else Color.argb(0x66, 0xFF, 0xFF, 0xFF)
            canvas.drawCircle(x, y, dotRadius, paint)
            x += dotRadius * 2 + dotGap
        }
    }
}
