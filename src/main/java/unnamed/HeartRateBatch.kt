package unnamed

/** The heart-rate samples (bpm) of one day ([dateTime], yyyy-MM-dd) read for the transfer. */
data class HeartRateBatch(
    val dateTime: String,
    val heartTimeSeries: List<TimedValue<Int>>
)
