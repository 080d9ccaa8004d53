package unnamed

/**
 * The sleep chart's week: one [DailySleep] per logged night, in the order the API gave them
 * (SleepDataMapper builds it from the sleep range response; HistorySleepLambda case 0 draws it).
 */
data class WeeklySleep(val days: List<DailySleep>)

/** One night: its date (YYYY-MM-DD), its stages in time order and the minutes of its summary. */
data class DailySleep(val date: String, val stages: List<SleepSegment>, val summary: SleepLevelSummary)

/** One stage of a night: [duration] in seconds (hours once the chart merges them), its [level], its date. */
data class SleepSegment(val duration: Float, val level: SleepLevel, val date: String)

/** Minutes of deep and REM sleep, minutes asleep and minutes in bed of one night. */
data class SleepLevelSummary(val deepMinutes: Int, val remMinutes: Int, val minutesAsleep: Int, val timeInBed: Int)

/** The sleep levels the API's stages map to ("wake", "light", "deep", "rem", "restless", "asleep"). */
enum class SleepLevel {
    WAKE,
    LIGHT,
    DEEP,
    REM,
    RESTLESS,
    ASLEEP
}
