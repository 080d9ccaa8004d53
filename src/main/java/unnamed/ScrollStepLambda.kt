/*
 * Forwards a receiver and a float to StepOps.compute together with the stored segments, passing
 * true for variant 0 and false for every other variant.
 */
package unnamed

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class ScrollStepLambda(
    @JvmField val segments: Array<StepSegment>,
    @JvmField val variant: Int
) : Lambda<Any?>(2), Function2<StepReceiver, Float, Any?> {
    override fun invoke(receiver: StepReceiver, floatValue: Float): Any? {
        val current = segments
        return when (variant) {
            0 -> StepOps.compute(receiver, true, current, floatValue)
            else -> StepOps.compute(receiver, false, current, floatValue)
        }
    }
}
