/*
 * Holds fourteen text style values and gives them value equality. Two configs are equal only when
 * both are exactly this class and every field matches, and hashCode folds all fields into one
 * number using the multiplier 31.
 */
package unnamed

class SpanStyleConfig(
    @JvmField val label: String,
    @JvmField val tags: List<*>,
    @JvmField val colorIndex: Int,
    @JvmField val background: BrushSource?,
    @JvmField val textSize: Float,
    @JvmField val border: BrushSource?,
    @JvmField val baselineShift: Float,
    @JvmField val letterSpacing: Float,
    @JvmField val weightIndex: Int,
    @JvmField val maxLines: Int,
    @JvmField val lineHeight: Float,
    @JvmField val cornerRadius: Float,
    @JvmField val paddingStart: Float,
    @JvmField val paddingTop: Float,
) : StyleNode() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The classes must match exactly, so a subclass instance is never equal to a base
        // instance, which keeps equals symmetric.
        if (other != null && SpanStyleConfig::class.java == other.javaClass) {
            other as SpanStyleConfig
            if (label != other.label) {
                return false
            }
            if (background != other.background) {
                return false
            }
            // Floats are compared with ==, so a NaN field makes a config unequal to every other
            // config; only the identity check above still makes it equal to itself.
            if (textSize == other.textSize) {
                if (border != other.border) {
                    return false
                }
                if (baselineShift == other.baselineShift &&
                    letterSpacing == other.letterSpacing &&
                    weightIndex == other.weightIndex &&
                    maxLines == other.maxLines &&
                    lineHeight == other.lineHeight &&
                    cornerRadius == other.cornerRadius &&
                    paddingStart == other.paddingStart &&
                    paddingTop == other.paddingTop &&
                    colorIndex == other.colorIndex
                ) {
                    // Tags are compared last, using list equality, element by element in order.
                    return tags == other.tags
                }
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // Each step adds one field's hash and multiplies by 31, so the order of fields changes the
        // result; a null background or border contributes 0.
        var result = ObjectHashMix.combine(label.hashCode() * 31, 31, tags)
        result = (result + (background?.hashCode() ?: 0)) * 31
        result = FloatHashMix.combine(textSize, result, 31)
        result = (result + (border?.hashCode() ?: 0)) * 31
        result = FloatHashMix.combine(baselineShift, result, 31)
        result = FloatHashMix.combine(letterSpacing, result, 31)
        result = IntHashMix.combine(weightIndex, result, 31)
        result = IntHashMix.combine(maxLines, result, 31)
        result = FloatHashMix.combine(lineHeight, result, 31)
        result = FloatHashMix.combine(cornerRadius, result, 31)
        result = FloatHashMix.combine(paddingStart, result, 31)
        result = FloatHashMix.combine(paddingTop, result, 31)
        // colorIndex is added at the end without a final multiply.
        return colorIndex.hashCode() + result
    }
}
