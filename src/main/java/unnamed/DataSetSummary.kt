package unnamed

/** What was transferred for one [date]: total steps, average heart rate (bpm) and distance (km). */
data class DataSetSummary(
    val steps: Long,
    val heartRate: Long,
    val date: String,
    val distance: Float
)
