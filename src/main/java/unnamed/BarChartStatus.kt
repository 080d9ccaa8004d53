package unnamed

/** How RoundedBarChartRenderer draws bars: ROUND with rounded corners, LINE as the base renderer does. */
enum class BarChartStatus {
    ROUND,
    LINE
}
