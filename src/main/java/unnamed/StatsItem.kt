package unnamed

/**
 * Today's steps card of the dashboard: steps against the goal, distance in [distanceUnit]
 * ("en_US" for miles) and calories burned.
 */
data class StatsItem(
    val distance: Float,
    val calories: Float,
    val steps: Int,
    val goal: Int,
    val distanceUnit: String
)
