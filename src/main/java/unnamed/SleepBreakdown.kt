/*
 * Immutable record of one night's sleep: times, in-bed and asleep minutes, optional efficiency and
 * latency figures, raw level data and per-stage minute totals.
 */
package unnamed

data class SleepBreakdown(
    val dateOfSleep: String,
    val startTime: String?,
    val endTime: String?,
    val durationMillis: Int,
    val timeInBedMinutes: Int,
    val minutesAsleep: Int,
    val minutesAwake: Int,
    val efficiency: Int?,
    val minutesAfterWakeup: Int?,
    val minutesToFallAsleep: Int?,
    val levelData: ArrayList<*>,
    val deepMinutes: Int,
    val lightMinutes: Int,
    val remMinutes: Int,
    val wakeMinutes: Int,
)
