package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Reports to Firebase: the remote user segment as a Crashlytics key, and the library's tracking
 * events (direct store opens, purchase checks, reminder views) through the analytics tracker.
 */
object ErrorReporter {

    /** Tags later crash reports with the segment the remote config put this user in. */
    @JvmStatic
    fun setUserSegment(segment: String) {
        try {
            FirebaseCrashlytics.getInstance().setCustomKey("user_segment", segment)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun sendEvent(event: RequestBase) = AnalyticsTracker.logEvent(event)

    @JvmStatic
    fun postEvent(event: RequestBase) = AnalyticsTracker.logEvent(event)

    @JvmStatic
    fun logEvent(event: RequestBase) = AnalyticsTracker.logEvent(event)

    @JvmStatic
    fun report(event: RequestBase) = AnalyticsTracker.logEvent(event)
}
