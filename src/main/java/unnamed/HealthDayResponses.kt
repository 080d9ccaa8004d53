package unnamed

/**
 * One day of steps from a daily roll-up, as the step charts read it: [id] and [dateTime] are the
 * civil date (YYYY-MM-DD), [label] the window's start hour ("00:00"), [value] the step count.
 */
data class StepsResponse(
    val id: String,
    val dateTime: String,
    val label: String,
    val value: String
)

/**
 * One day of sleep from a daily roll-up (no session detail): minutes asleep and awake; the
 * fields a roll-up does not give are 0.
 */
data class SleepResponse(
    val dateOfSleep: String,
    val startTime: String,
    val endTime: String,
    val minutesAsleep: Int,
    val minutesAwake: Int,
    val efficiency: Int,
    val timeInBed: Int,
    val logId: Long
)
