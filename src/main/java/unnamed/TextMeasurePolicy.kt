/*
 * Measures a text-bearing Compose layout. Role 0 takes the minimum constraints. Any other role
 * sizes itself around the child tagged "text" and places it through CenteredPairLayout, passing
 * the text's first and last baselines.
 */
package unnamed

import kotlin.math.max

class TextMeasurePolicy(
    val contentDimension: TextSource?,
    val role: Int
) : MeasurePolicy {
    override fun measure(
        measureScope: MeasureScope,
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Role 0 ignores the children's sizes and hands placement to ActionLambda2.
        if (role == 0) {
            return measureScope.layout(
                constraints.minWidth,
                constraints.minHeight,
                ActionLambda2(28, measurables, this)
            )
        }
        // When contentDimension is null, no child is measured and the width is 0. Otherwise first
        // throws if no child has the "text" tag.
        val placeable = if (contentDimension != null) {
            measurables.first { measurable ->
                androidx.compose.ui.layout.a.a(measurable) == "text"
            }.measure(
                constraints.copy(
                    minHeight = 0
                )
            )
        } else {
            null
        }
        val contentWidth = max(placeable?.width ?: 0, 0)
        val paddingHeight = measureScope.roundToPx(DimensionKey.minHeight)
        val contentHeight =
            (placeable?.height ?: 0).plus(0)
        // Example: text 40px tall, verticalPadding 16px and minHeight 48px give max(48, 56) = 56.
        val layoutHeight =
            max(paddingHeight, measureScope.toIntPx(DimensionKey.verticalPadding) + contentHeight)
        val height = placeable?.get(BaselineLines.first)
        val period = placeable?.get(BaselineLines.last)
        return measureScope.layout(
            contentWidth,
            layoutHeight,
            CenteredPairLayout(
                placeable,
                null,
                measureScope,
                contentWidth,
                layoutHeight,
                height,
                period
            )
        )
    }
}
