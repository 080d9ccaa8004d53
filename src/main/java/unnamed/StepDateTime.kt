/*
 * Immutable pair of an integer and a date-time string, with equality, hashing and text built from
 * both fields.
 */
package unnamed

class StepDateTime(
    @JvmField val value: Int, @JvmField val dateTime: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StepDateTime) return false

        if (value != other.value) return false
        if (dateTime != other.dateTime) return false

        return true
    }

    /**
     * Combines the fields as 31 × value + dateTime.hashCode(), so equal objects always hash alike.
     */
    override fun hashCode(): Int {
        var result = value
        result = 31 * result + dateTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "StepDateTime(value=$value, dateTime=$dateTime)"
    }


}
