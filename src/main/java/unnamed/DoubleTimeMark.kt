/*
 * Represents time marks taken from an AbstractDoubleTimeSource, each holding a Double offset and a
 * Long reading. elapsedSince first requires both marks to share the same source and mark type.
 * Ordering goes through TimeMarkOrdering.compare, and equality depends on elapsedSince returning a
 * zero difference.
 */
package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker
import kotlin.time.AbstractDoubleTimeSource
import kotlin.time.ExperimentalTime

@OptIn(ExperimentalTime::class)
class DoubleTimeMark(
    val offset: Double,
    val timeSource: AbstractDoubleTimeSource,
    val reading: Long,
    marker: DefaultConstructorMarker?
) : ComparableMark {

    override fun elapsedSince(other: ComparableMark): Long {
        if (other is DoubleTimeMark) {
            val otherReading = other.reading
            // Marks of another type, or from another source, reach the IllegalArgumentException
            // below.
            if (timeSource == other.timeSource) {
                // Two equal readings that are both infinite count as no elapsed time, so 0 is
                // returned without subtracting.
                if (DurationUtils.isEqual(reading, otherReading) && DurationUtils.isInfinite(reading)) {
                    return 0L
                }
                DurationUtils.subtract(reading, otherReading)
                // The conversion gets no time unit here, so it cannot produce a value
                DurationConversions.toDuration(offset - other.offset, null)
                throw NullPointerException()
            }
        }
        throw IllegalArgumentException("Subtracting or comparing time marks from different time sources is not possible: $this and $other")
    }

    override fun elapsed(): Long {
        val elapsedValue = timeSource.b() - offset
        DurationConversions.toDuration(elapsedValue, null)
        throw NullPointerException()
    }

    override fun compareTo(other: ComparableMark): Int = TimeMarkOrdering.compare(this, other)

    override fun equals(other: Any?): Boolean {
        // Only marks from the same source go on to elapsedSince. Anything else is unequal without
        // further checks.
        if (other is DoubleTimeMark && timeSource == other.timeSource) {
            if (DurationUtils.isEqual(elapsedSince(other), 0L)) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        DurationConversions.toDuration(offset, null)
        throw NullPointerException()
    }

    override fun toString(): String {
        return "DoubleTimeMark(offset=$offset, reading=$reading, timeSource=$timeSource)"
    }
}
