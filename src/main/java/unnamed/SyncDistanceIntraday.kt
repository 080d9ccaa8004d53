/*
 * Pairs a date-time string with its series of timed float distance values.
 */
package unnamed

data class SyncDistanceIntraday(
    val dateTime: String,
    val distanceTimeSeries: List<TimedValue<Float>>
)
