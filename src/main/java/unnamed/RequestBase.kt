package unnamed

/**
 * An analytics event: its name and its params, read by the event loggers (AnalyticsTracker and the
 * others) to send name and params to Firebase Analytics. TrackingEvent and AnalyticsEvent are the
 * same class under the names other callers use.
 */
open class RequestBase(val name: String, val params: Map<String, Any>)

typealias TrackingEvent = RequestBase

typealias AnalyticsEvent = RequestBase
