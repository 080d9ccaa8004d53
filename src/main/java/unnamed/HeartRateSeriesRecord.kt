/*
 * Holds a heart rate sample series between two instants, with optional zone offsets and fixed
 * default metadata. Value equality and hashing cover all six fields, so two records built from the
 * same arguments are equal. The constructor rejects reversed intervals, and the companion
 * initializer runs the aggregation and converter setup once, when the class is initialized.
 */
package unnamed

import java.time.Instant
import java.time.ZoneOffset

/**
 * A series of heart rate samples recorded over the interval from [startTime] to [endTime].
 */
public class HeartRateSeriesRecord(
    override val startTime: Instant,
    override val startZoneOffset: ZoneOffset?,
    override val endTime: Instant,
    override val endZoneOffset: ZoneOffset?,
    public val samples: ArrayList<*>,
) : IntervalRecord {

    /**
     * Not a constructor parameter, so every instance shares DEFAULT; equals and hashCode still
     * include it.
     */
    override val metadata: Metadata = Metadata.DEFAULT

    init {
        // isAfter is strict, so startTime equal to endTime is accepted as a zero-length interval.
        if (startTime.isAfter(endTime)) {
            throw IllegalArgumentException("startTime must not be after endTime.")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HeartRateSeriesRecord) return false

        // samples is compared with ArrayList equality: element by element, in order.
        return startTime == other.startTime &&
            startZoneOffset == other.startZoneOffset &&
            endTime == other.endTime &&
            endZoneOffset == other.endZoneOffset &&
            samples == other.samples &&
            metadata == other.metadata
    }

    override fun hashCode(): Int {
        var result = startTime.hashCode()
        result = 31 * result + (startZoneOffset?.hashCode() ?: 0)
        result = 31 * result + endTime.hashCode()
        result = 31 * result + (endZoneOffset?.hashCode() ?: 0)
        result = 31 * result + samples.hashCode()
        result = 31 * result + metadata.hashCode()
        return result
    }

    private companion object {
        init {
            // Aggregations available for this record type.
            AggregationSupport.forType(AggregateType.AVERAGE)
            AggregationSupport.forType(AggregateType.MINIMUM)
            AggregationSupport.forType(AggregateType.MAXIMUM)
            ValueConverter(0)
        }
    }
}
