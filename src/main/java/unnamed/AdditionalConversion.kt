package unnamed

/** Conversion events for the ad network: they go out with the app's analytics. */
object AdditionalConversion {
    /** The network's token from remote config. */
    var networkToken: String = ""
        private set

    var advertisingId: String = ""

    @JvmStatic
    fun setNetworkToken(token: String) {
        networkToken = token
    }

    @JvmStatic
    fun trackEvent(event: RequestBase) {
        AnalyticsTracker.logEvent(event)
    }
}
