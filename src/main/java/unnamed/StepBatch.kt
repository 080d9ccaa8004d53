package unnamed

/** The step counts of one day ([dateTime], yyyy-MM-dd) read for the transfer into Health Connect. */
data class StepBatch(
    val dateTime: String,
    val stepsTimeSeries: List<TimedValue<Int>>
)
