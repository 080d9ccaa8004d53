package com.solrilin.fitbitandroid.customViews

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.solrilin.fitbitandroid.R

/**
 * A number picker whose value text is in Gilroy regular, weight 400 (gilroy_regular).
 */
class GilRoyW400NumberPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NumberPicker(context, attrs) {

    init {
        if (!isInEditMode) {
            val font = ResourcesCompat.getFont(context, R.font.gilroy_regular)
            // The picker's own layout, inflated by super, holds the text field that shows the value.
            for (i in 0 until childCount) {
                (getChildAt(i) as? TextView)?.typeface = font
            }
        }
    }
}
