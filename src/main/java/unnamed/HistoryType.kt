package unnamed

/**
 * The step history's range: DAILY shows one day by the hour, WEEKLY a week (and the month chart)
 * by the day.
 */
enum class HistoryType {
    DAILY,
    WEEKLY
}
