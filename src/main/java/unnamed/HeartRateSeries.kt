package unnamed

/** A day's heart rate on the history tab: the resting rate and the per-minute samples. */
data class HeartRateSeries(
    val restingHeartRate: Int = 0,
    val points: List<Point> = emptyList()
) {
    data class Point(val value: Int, val time: String)
}
