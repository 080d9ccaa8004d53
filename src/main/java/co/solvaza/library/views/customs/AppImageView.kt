/*
 * Image view that tints itself from the initColor XML attribute at construction time. Both
 * constructors run the same tint step.
 */
package co.solvaza.library.views.customs

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import co.solvaza.library.R

class AppImageView : AppCompatImageView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyInitColor(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        applyInitColor(context, attrs)
    }

    /**
     * Reads initColor and falls back to the library's transparent colour resource, then applies it
     * as a SRC_ATOP colour filter over the drawable. With null attributes no filter is set.
     */
    fun applyInitColor(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.AppImageView,
                0,
                0
            )

            try {
                val color = typedArray.getColor(
                    R.styleable.AppImageView_initColor,
                    ContextCompat.getColor(context, R.color.transparent)
                )

                setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            } finally {
                // Recycled in finally so the typed array is released even if reading or tinting
                // throws.
                typedArray.recycle()
            }
        }
    }
}
