package unnamed

/**
 * Static helpers that R8 merged into one class: null defaults for the response fields the screens
 * read, and the event calls that go to [AnalyticsTracker].
 */
object AnalyticsTracker2 {

    @JvmStatic
    fun intOrZero(value: Int?): Int = value ?: 0

    @JvmStatic
    fun floatOrZero(value: Float?): Float = value ?: 0f

    @JvmStatic
    fun orEmptyString(value: String?): String = value ?: ""

    /** Sends the event through the tracker the DI component built (dropped before there is one). */
    @JvmStatic
    fun sendEvent(event: RequestBase) = AnalyticsTracker.logEvent(event)

    @JvmStatic
    fun track(event: RequestBase) = AnalyticsTracker.logEvent(event)
}
