/*
 * Holds a step count over a time span, rejecting bad counts and reversed spans on construction and
 * comparing records field by field.
 */
package unnamed

import java.time.Instant
import java.time.ZoneOffset

public class StepsCountRecord (
    override val startTime: Instant,
    override val startZoneOffset: ZoneOffset?,
    override val endTime: Instant,
    override val endZoneOffset: ZoneOffset?,
    public val count: Long,
    ) : TimeIntervalRecord {

    /**
     * Every instance gets Metadata2.EMPTY, so metadata never tells two of these records apart.
     */
    override val metadata: Metadata2 = Metadata2.EMPTY

    init {
        // count must lie between 1 and 1000000 inclusive, so a zero or negative count fails
        // construction.
        requireNotLessThan(
            value = count,
            minValue = 1,
            name = "count",
        )
        requireNotMoreThan(
            value = count,
            maxValue = 1000000,
            name = "count",
        )
        // The check is strict, so a record whose start equals its end fails here too.
        require(startTime.isBefore(endTime)) {
            "startTime must be before endTime." }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is StepsCountRecord) {
            return false
        }
        if (count != other.count) {
            return false
        }
        if (startTime != other.startTime) {
            return false
        }
        if (startZoneOffset != other.startZoneOffset) {
            return false
        }
        if (endTime != other.endTime) {
            return false
        }
        if (endZoneOffset != other.endZoneOffset) {
            return false
        }
        if (metadata != other.metadata) {
            return false
        }

        return true
    }

    /**
     * Mixes count, both zone offsets, endTime and metadata with the factor 31. startTime is left
     * out, so records that differ only in start time share a hash, while equals still tells them
     * apart.
     */
    override fun hashCode(): Int {
        var result = count.hashCode()
        result = 31 * result + (startZoneOffset?.hashCode() ?: 0)
        result = 31 * result + endTime.hashCode()
        result = 31 * result + (endZoneOffset?.hashCode() ?: 0)
        result = 31 * result + metadata.hashCode()

        return result
    }


}
