package unnamed

data class VerticalScrollLayoutModifier(
    val scrollerPosition: ScrollerPosition,
    val cursorOffset: Int,
    val transformedText: gr7,
    val textLayoutResultProvider: () -> Any?
) : q04 {
    override fun e(scope: wk4, measurable: pk4, constraints: Long): vk4 {
        // Measure the content with relaxed constraints; the reported height is capped by the incoming maximum.
        val placeable = measurable.a0(v21.a(constraints, 0, 0, 0, Int.MAX_VALUE, 7))

        // For example, content measuring 500 against a maximum of 300 reports 300, while content
        // of 200 reports 200.
        val height = minOf(placeable.b, v21.g(constraints))

        return wk4.N(
            scope,
            placeable.a,
            height,
            PlacementBlock(scope, this, placeable, height, 3)
        )
    }
}
