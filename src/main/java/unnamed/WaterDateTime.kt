/*
 * Pairs a float value with its date and time, kept as a string.
 */
package unnamed

data class WaterDateTime(
    val value: Float,
    val dateTime: String
)
