package unnamed

import android.app.Activity
import com.google.android.play.core.review.ReviewManagerFactory

/**
 * Holds the in-app rating thresholds by key, replaced as a whole after each remote config fetch
 * (remote `rating_threshold`, a JSON object of key to count).
 */
class RatingManager {
    @Volatile
    var thresholds: Map<String, RatingThresholdHolder> = emptyMap()

    /**
     * Asks Play for the in-app review on [activity]; [onDone] runs on the main thread once the flow
     * ends, whether the dialog was shown, skipped by Play or failed (Play does not tell which).
     */
    fun showRating(activity: Activity, onDone: (Any?) -> Unit) {
        val manager = ReviewManagerFactory.create(activity)
        manager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful && !activity.isFinishing) {
                manager.launchReviewFlow(activity, request.result).addOnCompleteListener { onDone(Unit) }
            } else {
                onDone(Unit)
            }
        }
    }
}

/** One rating threshold: the count at which the rating is asked for under this key. */
data class RatingThreshold(val key: String, val threshold: Int)

/** Wraps one threshold in the manager's map. */
class RatingThresholdHolder(val threshold: RatingThreshold)
