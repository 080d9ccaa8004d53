package unnamed

/** Number and unit helpers of the dashboard. */
object UnitHelper {

    /** Rounds half up; NaN (a share of zero time in bed) gives 0. */
    @JvmStatic
    fun roundToInt(value: Float): Int = Math.round(value)

    /** The unit system of a cached unit code ("en_US", "METRIC"); anything else is metric. */
    @JvmStatic
    fun toWeightUnit(code: String?): UnitSystem =
        UnitSystem.values().firstOrNull { it.code == code } ?: UnitSystem.METRIC
}
