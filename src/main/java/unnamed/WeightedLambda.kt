/*
 * Passes the item writer, the weights and the float index to WeightedWriting.write. Mode 0 passes
 * true as the flag, and any other mode passes false.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class WeightedLambda(
    @JvmField val weights: Array<WeightedPart>,
    @JvmField val mode: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val writer = p1 as ItemWriter
        val idx = (p2 as Number).toFloat()
        return if (mode == 0) WeightedWriting.write(writer, true, weights, idx)
        else WeightedWriting.write(writer, false, weights, idx)
    }
}
