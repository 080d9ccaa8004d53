/*
 * Positions a measured item inside a placement scope: each invoke hands the stored item and two
 * integers to ItemWriter, and the mode decides whether those integers are used directly, centred,
 * placed relatively or negated.
 */
package unnamed

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

// `mode` selects how the placeable is positioned inside the container.
class DrawPlacementLambda(
    val placeable: ItemRecord,
    val containerWidth: Int,
    val containerHeight: Int,
    val mode: Int,
) : Lambda<Unit>(1), Function1<ItemWriter, Unit> {

    /**
     * Takes the container width before the item; the fields end up the same as with the primary
     * constructor.
     */
    constructor(
        containerWidth: Int,
        placeable: ItemRecord,
        containerHeight: Int,
        mode: Int,
    ) : this(placeable, containerWidth, containerHeight, mode)

    override fun invoke(p1: ItemWriter): Unit = when (mode) {
        0 -> ItemWriter.place(p1, placeable, containerWidth, containerHeight)
        // Modes 1 and 2 centre alike: a 40x20 item in a 100x50 container gives (100-40)/2 = 30 and
        // (50-20)/2 = 15, each passed through Rounding.round.
        1 -> placeable.width.let { w ->
            ItemWriter.place(p1, placeable,
                Rounding.round(((containerWidth - w) / 2.0f)),
                Rounding.round(((containerHeight - placeable.height) / 2.0f)))
        }
        2 -> placeable.width.let { w ->
            ItemWriter.place(p1, placeable,
                Rounding.round(((containerWidth - w) / 2.0f)),
                Rounding.round(((containerHeight - placeable.height) / 2.0f)))
        }
        3 -> ItemWriter.placeRelative(p1, placeable, containerWidth, containerHeight)
        else -> ItemWriter.place(p1, placeable, -containerWidth, -containerHeight)
    }
}
