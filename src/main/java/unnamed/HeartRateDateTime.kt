/*
 * Immutable value pairing an integer reading with its date-time text.
 */
package unnamed

data class HeartRateDateTime(
    val value: Int,
    val dateTime: String
)
