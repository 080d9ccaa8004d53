/*
 * Holds capacity, replay and overflow as a timed spec that compares by value and turns the same
 * three settings into a VectorizedCurveSpec.
 */
package unnamed

public class BufferedChannelFactory(
    val capacity: Int = 300,
    val replay: Int = 0,
    val overflow: TimingCurve = TimingCurves.standard,
) : TimedSpec {
    override fun toVectorized(converter: VectorConverter): VectorizedTimedSpec =
        VectorizedCurveSpec(capacity, replay, overflow)

    override fun equals(other: Any?): Boolean = when {
        other is BufferedChannelFactory && other.capacity == capacity &&
            other.replay == replay && other.overflow == overflow -> true

        else -> false
    }

    /**
     * Mixes every field that equals compares, so equal instances hash alike; with capacity 300 and
     * replay 0 this gives 31 * (9300 + overflow's hash).
     */
    override fun hashCode(): Int = 31 * (31 * capacity + overflow.hashCode()) + replay
}
