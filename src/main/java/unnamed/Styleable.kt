package unnamed

import com.solrilin.fitbitandroid.R

/** Attribute sets that custom views read by position. */
object Styleable {
    /** RuleView's attributes, indices 0 to 17 (res/values/attrs.xml). */
    @JvmField
    val RuleView: IntArray = R.styleable.RuleView
}
