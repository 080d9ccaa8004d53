/*
 * Sets the radio button's label typeface from the gilroy_regular font resource once, at
 * construction, with AppCompat's radio button style as the default style.
 */
package com.solrilin.fitbitandroid.customViews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.res.ResourcesCompat
import com.solrilin.fitbitandroid.R

/**
 * A radio button whose label is in Gilroy regular, weight 400 (gilroy_regular).
 */
class GilRoyW400RadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.radioButtonStyle
) : AppCompatRadioButton(context, attrs, defStyleAttr) {

    init {
        // Skipped when rendering in the IDE layout editor, which then shows the default typeface.
        if (!isInEditMode) typeface = ResourcesCompat.getFont(context, R.font.gilroy_regular)
    }
}
