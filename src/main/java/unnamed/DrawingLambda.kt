/*
 * Runs one of two actions chosen by selector: 0 draws the content and then a brush-filled
 * rectangle over it, and any other value places an item at the sum of two packed offsets.
 */
package unnamed

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class DrawingLambda(
    val source: Any?,
    val target: Any?,
    val selector: Int,
    val offset: Long,
    val size: Long
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(p1: Any?): Unit {
        when(selector){
            0 -> {
                val d = p1 as DrawingScope
                d.drawContent()
                val l = source as BrushSpec
                val m = target as DrawCallback
                DrawScopeImpl.drawRect(d, l, offset, size, 0.0f, m, 104)
                return Unit
            }
            else -> {
                val scope = p1 as PlacementContext
                val l = source as PlaceableItem
                val j = offset
                val k = size
                val m = target as LayerConfig
                // Sums x and y separately as Ints, so each can overflow on its own; offset (3, 4)
                // plus size (10, 20) gives (13, 24), which is then added to the item's
                // placementOffset and placed with 0.0f and the layer config.
                PlacementContext.attach(scope, l)
                // add both packed offsets, x in the high and y in the low 32 bits
                l.placeAt(IntOffsets.add((((j shr 32).toInt() + (k shr 32).toInt()).toLong() shl 32) or (((j and 4294967295L).toInt() + (k and 4294967295L).toInt()).toLong() and 4294967295L), l.placementOffset), 0.0f, m)
                return Unit
            }
        }
    }
}
