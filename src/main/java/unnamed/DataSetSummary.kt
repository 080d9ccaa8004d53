package unnamed

/**
 * One day moved into Health Connect, as listed after a transfer: steps, heart rate (bpm) and
 * distance (km) of [date].
 */
data class DataSetSummary(
    val steps: Long,
    val heartRate: Long,
    val date: String,
    val distance: Double
)
