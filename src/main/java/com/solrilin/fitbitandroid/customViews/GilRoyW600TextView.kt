package com.solrilin.fitbitandroid.customViews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.solrilin.fitbitandroid.R

/**
 * A text view in Gilroy semi-bold, weight 600 (gilroy_semi_bold).
 */
class GilRoyW600TextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        // Edit mode (the layout preview) may not load font resources.
        if (!isInEditMode) typeface = ResourcesCompat.getFont(context, R.font.gilroy_semi_bold)
    }
}
