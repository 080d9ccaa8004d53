package unnamed

/**
 * Holds the in-app rating thresholds by key, replaced as a whole after each remote config fetch
 * (remote `rating_threshold`, a JSON object of key to count).
 */
class RatingManager {
    @Volatile
    var thresholds: Map<String, RatingThresholdHolder> = emptyMap()
}

/** One rating threshold: the count at which the rating is asked for under this key. */
data class RatingThreshold(val key: String, val threshold: Int)

/** Wraps one threshold in the manager's map. */
class RatingThresholdHolder(val threshold: RatingThreshold)
