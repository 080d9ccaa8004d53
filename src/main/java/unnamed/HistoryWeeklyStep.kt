package unnamed

/** A range of days' step counts for the weekly and monthly bar charts, oldest first. */
data class HistoryWeeklyStep(val days: List<Day>) {
    /** [dateTime] is YYYY-MM-DD. */
    data class Day(val dateTime: String, val value: Float)
}
