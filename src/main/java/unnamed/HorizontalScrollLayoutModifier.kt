/*
 * Layout modifier for a horizontally scrolling text field. It measures the child and lets the
 * child grow past the available width when its intrinsic width would not fit. It reports a size
 * clipped to that width and leaves placement to a PlacementAction built from this modifier and the
 * placeable. Equality and hash cover all four properties, so an equal modifier can be recognized.
 */
package unnamed

import kotlin.math.min

data class HorizontalScrollLayoutModifier(
    val scrollerPosition: ScrollerPosition,
    val cursorOffset: Int,
    val transformedText: TransformedContent,
    val textLayoutResultProvider: Function0<*>,
) : MeasuringModifier {
    override fun measure(measureScope: MeasureHost, measurable: MeasurableNode, constraints: Long): MeasureOutcome {
        // x is the child's max intrinsic width at the given height, capped at the max width. For
        // example, intrinsic 500 with max 300 gives x = 300, while intrinsic 200 gives 200.
        val x = min(measurable.maxIntrinsicWidth(LayoutConstraints.maxHeight(constraints)), LayoutConstraints.maxWidth(constraints))
        // The original constraints are kept only when x is below the max width. When the content
        // reaches it (300 is not below 300), the child is measured against a copy of the
        // constraints that passes 0 and Int.MAX_VALUE instead.
        val placeable = measurable.measure(if (x < LayoutConstraints.maxWidth(constraints)) constraints else LayoutConstraints.copy(constraints, 0, Int.MAX_VALUE, 0, 0, 13))
        // Even if the child measured wider, the reported width is capped at the max width.
        val width = min(placeable.width, LayoutConstraints.maxWidth(constraints))

        return MeasureHost.layout(measureScope, width, placeable.height, PlacementAction(measureScope, this, placeable, width, 1))
    }

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is HorizontalScrollLayoutModifier -> false
        this.scrollerPosition != other.scrollerPosition -> false
        this.cursorOffset != other.cursorOffset -> false
        this.transformedText != other.transformedText -> false
        this.textLayoutResultProvider != other.textLayoutResultProvider -> false
        else -> true
    }

    override fun hashCode(): Int {
        return ((this.scrollerPosition.hashCode() * 31 + this.cursorOffset) * 31 + this.transformedText.hashCode()) * 31 + this.textLayoutResultProvider.hashCode()
    }

    override fun toString(): String {
        return "HorizontalScrollLayoutModifier(scrollerPosition=" + this.scrollerPosition + ", cursorOffset=" + this.cursorOffset + ", transformedText=" + this.transformedText + ", textLayoutResultProvider=" + this.textLayoutResultProvider + ')'
    }

}
