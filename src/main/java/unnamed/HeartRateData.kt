package unnamed

/**
 * Today's heart-rate card of the dashboard: the latest reading and the day's minimum and maximum.
 */
data class HeartRateData(
    @JvmField val value: Int,
    @JvmField val min: Int,
    @JvmField val max: Int
)
