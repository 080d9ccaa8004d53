package unnamed

/**
 * step may be null. stepTimeSeries is untyped, so readers must cast its elements.
 */
data class HistoryDailyStep(val step: Step?, val stepTimeSeries: ArrayList<*>)
