/*
 * Measures a box layout. Children without matchParentSize are measured first against the parent
 * constraints, or against a copy of them when minimum constraints are not propagated. The box
 * takes the size of the largest such child, but never less than the parent minimums. Children
 * flagged matchParentSize are measured afterwards at exactly that size. The placeables and final
 * size go to a placement object together with this policy, and equals and hashCode compare only
 * alignment and propagateMinConstraints.
 */
package unnamed

import kotlin.math.max

class BoxMeasurePolicy(
    @JvmField val alignment: BiasPosition,
    @JvmField val propagateMinConstraints: Boolean,
) : LayoutMeasurePolicy {

    /**
     * Sizes the box to its largest child, at least to the minimum constraints. Children that
     * match the parent size are measured afterwards against that size.
     */
    override fun measure(scope: LayoutMeasureScope, list: List<LayoutMeasurable>, parentConstraints: Long): LayoutResult {
        // With no children the box is exactly the parent's minimum size and places nothing.
        if (list.isEmpty()) {
            return LayoutMeasureScope.layout(
                scope,
                ConstraintsOps.minWidth(parentConstraints),
                ConstraintsOps.minHeight(parentConstraints),
                PlacementBlocks.EMPTY,
            )
        }
        val propagateMinConstraints = this.propagateMinConstraints
        // Non-matchParentSize children are measured with these constraints; when
        // propagateMinConstraints is false they get a copy built by ConstraintsOps.copy instead of
        // the parent value itself.
        val constraints =
            if (propagateMinConstraints) {
                parentConstraints
            } else {
                ConstraintsOps.copy(parentConstraints, 0, 0, 0, 0, 10)
            }
        if (list.size == 1) {
            val measurable = list[0]
            // Missing parent data, or parent data of another type, counts as not matching the
            // parent size.
            val boxChildDataNode = measurable.parentData() as? BoxChildData
            val matchParentSize = boxChildDataNode?.matchParentSize ?: false
            val width: Int
            val height: Int
            val placeable: LayoutPlaceable
            // A lone matchParentSize child has no sibling to size against, so the box takes the
            // parent minimums and the child is forced to exactly that size; for example, parent
            // minimums of 0x0 give a 0x0 child.
            if (matchParentSize) {
                width = ConstraintsOps.minWidth(parentConstraints)
                height = ConstraintsOps.minHeight(parentConstraints)
                val fixedWidth = ConstraintsOps.minWidth(parentConstraints)
                val fixedHeight = ConstraintsOps.minHeight(parentConstraints)
                if (!(fixedWidth >= 0 && fixedHeight >= 0)) {
                    LayoutErrors.throwIllegalArgument("width and height must be >= 0")
                }
                placeable = measurable.measure(
                    ConstraintsFactory.createChecked(
                        fixedWidth, fixedWidth, fixedHeight, fixedHeight
                    )
                )
            } else {
                placeable = measurable.measure(constraints)
                // The box grows to fit the child but never drops below the parent minimum: a
                // parent minimum width of 100 with a child width of 60 gives 100, and a child
                // width of 140 gives 140.
                width = max(ConstraintsOps.minWidth(parentConstraints), placeable.width)
                height = max(ConstraintsOps.minHeight(parentConstraints), placeable.height)
            }
            return LayoutMeasureScope.layout(
                scope,
                width,
                height,
                SingleChildPlacement(placeable, measurable, scope, width, height, this),
            )
        }
        // Indexed like list; after both passes every slot holds a placeable, because each child is
        // measured in exactly one of the two loops.
        val placeables = arrayOfNulls<LayoutPlaceable>(list.size)
        // Running maximum, starting at the parent minimums, of the sizes of the children measured
        // in the first pass.
        val boxWidth = IntBox(0)
        boxWidth.value = ConstraintsOps.minWidth(parentConstraints)
        val boxHeight = IntBox(0)
        boxHeight.value = ConstraintsOps.minHeight(parentConstraints)
        val size = list.size
        var hasMatchParentSizeChildren = false
        for (i in 0 until size) {
            val measurable2 = list[i]
            val boxChildDataNode2 = measurable2.parentData() as? BoxChildData
            val matchParentSize2 = boxChildDataNode2?.matchParentSize ?: false
            if (matchParentSize2) {
                hasMatchParentSizeChildren = true
            } else {
                val placeable2 = measurable2.measure(constraints)
                placeables[i] = placeable2
                boxWidth.value = max(boxWidth.value, placeable2.width)
                boxHeight.value = max(boxHeight.value, placeable2.height)
            }
        }
        // matchParentSize children take exactly the box size found above; for example, a widest
        // other child of 120 and a tallest of 80 give them fixed 120x80 constraints.
        if (hasMatchParentSizeChildren) {
            val maxWidth = boxWidth.value
            // An unbounded maximum cannot serve as a minimum, so in that case the minimum falls
            // back to 0.
            val minWidth = if (maxWidth != Int.MAX_VALUE) maxWidth else 0
            val maxHeight = boxHeight.value
            val minHeight = if (maxHeight != Int.MAX_VALUE) maxHeight else 0
            val matchParentConstraints = ConstraintsFactory.create(minWidth, maxWidth, minHeight, maxHeight)
            val size2 = list.size
            for (i2 in 0 until size2) {
                val measurable3 = list[i2]
                val boxChildDataNode3 = measurable3.parentData() as? BoxChildData
                val matchParentSize3 = boxChildDataNode3?.matchParentSize ?: false
                if (matchParentSize3) {
                    val placeable3 = measurable3.measure(matchParentConstraints)
                    placeables[i2] = placeable3
                }
            }
        }
        return LayoutMeasureScope.layout(
            scope,
            boxWidth.value,
            boxHeight.value,
            MultiChildPlacement(placeables, list, scope, boxWidth, boxHeight, this, 0),
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BoxMeasurePolicy) {
            return false
        }
        // Compares the same two fields that hashCode mixes, so equal policies always have equal
        // hashes.
        return if (this.alignment != other.alignment) {
            false
        } else this.propagateMinConstraints == other.propagateMinConstraints
    }

    override fun hashCode(): Int {
        return this.propagateMinConstraints.hashCode() + this.alignment.hashCode() * 31
    }

    override fun toString(): String {
        return "BoxMeasurePolicy(alignment=" +
            this.alignment +
            ", propagateMinConstraints=" +
            this.propagateMinConstraints +
            ')'
    }
}
