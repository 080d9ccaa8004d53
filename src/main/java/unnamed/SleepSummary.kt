package unnamed

/** One night on the sleep history tab: minutes asleep, in bed and per stage. */
data class SleepSummary(
    val minutesAsleep: Int = 0,
    val timeInBed: Int = 0,
    val deepMinutes: Int = 0,
    val lightMinutes: Int = 0,
    val remMinutes: Int = 0,
    val wakeMinutes: Int = 0
)
