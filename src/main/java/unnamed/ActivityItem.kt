package unnamed

/**
 * Last night's sleep card of the dashboard: minutes asleep and the sleep score.
 */
data class ActivityItem(val duration: Int, val core: Int)
