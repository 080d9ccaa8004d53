package com.solrilin.fitbitandroid.customViews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.solrilin.fitbitandroid.R

/**
 * A text view in Gilroy medium, weight 500 (svn_gilroy_medium).
 */
class GilRoyW500TextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        // Edit mode (the layout preview) may not load font resources.
        if (!isInEditMode) typeface = ResourcesCompat.getFont(context, R.font.svn_gilroy_medium)
    }
}
