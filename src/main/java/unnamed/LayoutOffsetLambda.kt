/*
 * Places an item inside a width-by-height box at its start and top edges, mirrored for
 * right-to-left. The box and the item size are both packed into a Long: the high 32 bits are used
 * as the horizontal extent and the low 32 bits as the vertical. The result is a packed offset
 * handed to ItemWriter.place.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class LayoutOffsetLambda(
    policy: PlacementPolicy,
    val size: Long,
    val width: Int,
    val height: Int,
    val layoutDirectionSource: LayoutDirectionSource,
    val item: ItemRecord,
) : Lambda<Unit>(1), Function1<ItemWriter, Unit> {

    override fun invoke(scope: ItemWriter) {
        val mix = InlineNode.packInts(width, height)
        val layoutDirection = layoutDirectionSource.layoutDirection
        val itemSize = size
        // Half of the spare horizontal space. For example, a box 100 wide and an item 40 wide give
        // 30.0.
        val int1 = ((mix shr 32).toInt() - (itemSize shr 32).toInt()) / 2.0f
        val intByte = ((mix and 0xffffffffL).toInt() - (itemSize and 0xffffffffL).toInt()) / 2.0f
        // The bias is -1 for Ltr and +1 otherwise, so the item sits against the start edge in
        // either direction.
        val horizontalBias = if (layoutDirection == LayoutDirection.Ltr) -1.0f else -1 * -1.0f
        val one = 1f
        // (1 + -1) is always 0, so y is 0 whatever the spare vertical space is, which pins the
        // item to the top.
        val y = (one + -1.0f) * intByte
        // With the example above, Ltr gives (-1 + 1) * 30 = 0 and Rtl gives (1 + 1) * 30 = 60,
        // which puts the item flush with the right edge (100 - 40).
        val x = Math.round((horizontalBias + one) * int1)
        // Start (mirrored for RTL) and top alignment; x goes into the high 32 bits, y into the low 32 bits
        val offset = (Math.round(y).toLong() and 0xffffffffL) or (x.toLong() shl 32)
        ItemWriter.place(scope, item, offset)
    }
}
