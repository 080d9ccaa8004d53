/*
 * Places already-measured items on an ItemWriter scope. Mode 0 reads the list as MeasuredListItem
 * and places every placeable at the item offset plus the visual offset. Any other mode reads
 * MeasuredGridItem, takes per-placeable offsets, mirrors them on the main axis when reverseLayout
 * is set, and chooses place or placeRelative by orientation. Every item must have been positioned
 * first or require throws. The callback's value is read once all items are placed.
 */
package unnamed

class ItemLayoutLambda(
    val items: ArrayList<*>,
    val callback: StateHolder,
    val mode: Int
) : Function1<Any?, Unit> {

    override fun invoke(o: Any?) {
        when (mode) {
            0 -> {
                val scope = o as ItemWriter
                val size = items.size
                for (i in 0 until size) {
                    val item = items[i] as MeasuredListItem
                    val placeables = item.placeables
                    // Integer.MIN_VALUE marks an item whose main-axis size was never set, so
                    // placing it before position() fails with IllegalArgumentException.
                    require(item.mainAxisLayoutSize != Integer.MIN_VALUE) { "position() should be called first" }
                    val size1 = placeables.size
                    for (i1 in 0 until size1) {
                        val placeable = placeables[i1] as MeasuredPlaceable
                        val height = placeable.height
                        val itemOffset = item.offset
                        item.animator.animationFor(i1, item.key)
                        ItemWriter.place(scope, placeable, IntOffsets.add(itemOffset, item.visualOffset))
                    }
                }
                callback.value
            }
            else -> {
                val scope = o as ItemWriter
                val size = items.size
                for (i in 0 until size) {
                    val item = items[i] as MeasuredGridItem
                    val placeables = item.placeables
                    val vertical = item.isVertical
                    require(item.mainAxisLayoutSize != Integer.MIN_VALUE) { "position() should be called first" }
                    val size1 = placeables.size
                    for (i2 in 0 until size1) {
                        val placeable = placeables[i2] as MeasuredPlaceable
                        val offsets = item.placeableOffsets
                        // Offsets are stored flat as x,y pairs, so placeable i2 reads indices 2*i2
                        // and 2*i2+1. For example, the third placeable uses offsets[4] and
                        // offsets[5].
                        val i3 = i2 * 2
                        var offset = AggregationRegistry.pack(offsets[i3], offsets[i3 + 1])
                        // Reversal mirrors only the main axis. For vertical items y becomes
                        // mainAxisLayoutSize - y - height, and for horizontal items x becomes
                        // mainAxisLayoutSize - x - width. For example, size 500, y 100 and height
                        // 50 give y 350.
                        if (item.reverseLayout) {
                            offset = AggregationRegistry.pack(
                                if (vertical) (offset shr 32).toInt() else item.mainAxisLayoutSize - (offset shr 32).toInt() - (if (vertical) placeable.height else placeable.width),
                                if (vertical) item.mainAxisLayoutSize - offset.toInt() - (if (vertical) placeable.height else placeable.width) else
                                    offset.toInt()
                            )
                        }
                        val position = IntOffsets.add(offset, item.visualOffset)
                        if (vertical) {
                            ItemWriter.place(scope, placeable, position)
                        } else {
                            ItemWriter.placeRelative(scope, placeable, position)
                        }
                    }
                }
                callback.value
            }
        }
    }
}
