package unnamed

import co.solvaza.library.objects.PurchaseTracking

/** Purchase tracking on top of AnalyticsTracker. */
object EventTracker {

    /** Sends the purchase event with "purchase_kind": "inapp" for a one-time product, else "subs". */
    @JvmStatic
    fun trackPurchase(tracking: PurchaseTracking, isOneTime: Boolean) {
        AnalyticsTracker.logEvent(RequestBase(tracking.name, tracking.params + ("purchase_kind" to if (isOneTime) "inapp" else "subs")))
    }

    /** The event map remote config names, kept for the trackers. */
    var registeredEvents: Map<String, Any> = emptyMap()
        private set

    /** The first argument is the event map. */
    @JvmStatic
    fun registerEvents(args: Array<Any>) {
        @Suppress("UNCHECKED_CAST")
        registeredEvents = args[0] as Map<String, Any>
    }
}
