/*
 * Text view that takes its initial text from an htmlText XML attribute. That text is parsed as
 * HTML into styled text, and both constructors run the same step.
 */
package co.solvaza.library.views.customs

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import co.solvaza.library.R

class AppTextView : AppCompatTextView {
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        applyHtmlText(context, attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    ) {
        applyHtmlText(context, attributeSet)
    }

    /**
     * When the attribute is absent the string is null, and any text set through the normal text
     * attribute is left as it was.
     */
    fun applyHtmlText(context: Context, attrs: AttributeSet?) {
        if(attrs != null) {
            val styledAttributes = context.obtainStyledAttributes(
                attrs,
                R.styleable.AppTextView,
                0,
                0
            )

            try {
                val htmlString = styledAttributes.getString(R.styleable.AppTextView_htmlText)
                if(htmlString != null) {
                    // Legacy mode separates block elements with blank lines; the resulting Spanned
                    // replaces the view's text.
                    val htmlText = Html.fromHtml(htmlString, Html.FROM_HTML_MODE_LEGACY)
                    htmlText?.also {
                        text = it
                    }
                }
            } finally {
                // Recycled in finally, so a parse failure still releases the attributes.
                styledAttributes.recycle()
            }
        }
    }
}
