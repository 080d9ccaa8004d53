/*
 * Paints the spanned text with a vertical gradient from startColor to endColor. Each draw-state
 * update measures the stored text's bounds and sizes the gradient to that height.
 */
package unnamed

import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

class TextGradientSpan(
    containingText: String,
    text: String,
    startColor: Int,
    endColor: Int,
) : CharacterStyle(), UpdateAppearance {

    private val text: String
    private val startColor: Int
    private val endColor: Int
    override fun updateDrawState(paint: TextPaint?) {
        // A null paint leaves the draw state unchanged.
        paint ?: return
        paint.style = Paint.Style.FILL
        val bound = Rect()
        // The height comes from the text given at construction, not the spanned range. For
        // example, text 40 px tall gives a gradient from y 0 to 40 that then repeats mirrored.
        paint.getTextBounds(text, 0, text.length, bound)
        val height: Float = bound.height().toFloat()

        paint.shader = LinearGradient(
            0f,
            0f,
            0f,
            height,
            startColor,
            endColor,
            Shader.TileMode.MIRROR
        )
    }

    init {
        this.text = text
        this.startColor = startColor
        this.endColor = endColor
    }
}
