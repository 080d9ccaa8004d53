package unnamed

import kotlin.jvm.internal.Lambda

/**
 * Places the first item at the left edge and the optional second and third items at their offsets.
 */
class LayoutPlacementBlock(
    val first: LayoutItem,
    val firstY: Int,
    val second: LayoutItem?,
    val secondX: Int,
    val secondY: Int,
    val third: LayoutItem?,
    val thirdX: Int,
    val thirdY: Int,
) : Lambda<Unit>(1), (PlacementArea) -> Unit {
    override fun invoke(area: PlacementArea) {
        // The first item always sits at x 0; a null second or third item leaves its offsets
        // unused.
        area.place(first, 0, firstY)
        if (second != null) {
            area.place(second, secondX, secondY)
        }
        if (third != null) {
            area.place(third, thirdX, thirdY)
        }
    }
}
