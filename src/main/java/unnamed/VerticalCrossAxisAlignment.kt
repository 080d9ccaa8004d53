/*
 * Aligns content vertically by passing the size to the bias's offset computation, ignoring layout
 * direction. Equality compares the alignment objects, and hashing uses only the bias value.
 */
package unnamed

internal class VerticalCrossAxisAlignment(val alignment: VerticalBias) : AnalyticsTracker2(0) {
    override fun align(size: Int, layoutDirection: LayoutDirection): Int {
        return alignment.computeOffset(0, size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VerticalCrossAxisAlignment) return false

        if (alignment != other.alignment) return false

        return true
    }

    override fun hashCode(): Int {
        return alignment.bias.hashCode()
    }

    override fun toString(): String {
        return "VerticalCrossAxisAlignment(vertical=$alignment)"
    }
}
