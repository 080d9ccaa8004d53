package unnamed

import co.solvaza.library.objects.MyPair

/**
 * The library's own remote config pairs, fetched with the app's (BaseApplication adds them) and
 * read when the config reloads.
 */
object TcfBlockOperator {
    /** JSON of [RemoteConfig]: the signing check and what to show when it fails; empty skips it. */
    val config = MyPair("remote_config_check", "")
    val spyNetworkToken = MyPair("network_token", "")
    val processSpyAnalytics = MyPair("process_analytics", false)
    /** The share of analytics kept, 0 to 1. */
    val migrationMode = MyPair("analytics_sample_rate", 1.0)
    /** JSON object of the events to register with EventTracker. */
    val srcAnalyticsEvents = MyPair("analytics_events", "")

    @JvmStatic
    val pairs: List<MyPair<*, *>> get() = listOf(config, spyNetworkToken, processSpyAnalytics, migrationMode, srcAnalyticsEvents)
}
