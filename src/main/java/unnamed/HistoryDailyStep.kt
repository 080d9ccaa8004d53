package unnamed

/**
 * step may be null (the day's activity did not load). stepTimeSeries holds the day's steps by hour.
 */
data class HistoryDailyStep(val step: Summary?, val stepTimeSeries: List<HourlyStep>) {
    data class Summary(val stepCount: Int, val goalsCount: Int, val distance: Float, val caloriesOut: Float)

    /** [hourOfDay] is the hour as the dataset wrote it ("08"). */
    data class HourlyStep(val value: Int, val hourOfDay: String)
}
