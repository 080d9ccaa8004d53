package unnamed

/** The points the heart-rate line chart draws. */
data class HeartRateChart(val points: List<HeartRateSeries.Point>)
