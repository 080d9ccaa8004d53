package unnamed

import co.solvaza.library.objects.VulcanTrackingDirectStore

/** Sends the event to analytics, as the store activities do with ErrorReporter.sendEvent. */
fun RequestBase.track() = ErrorReporter.sendEvent(this)

/** Sends a store's collected product-loading status (its one tracking event). */
fun VulcanTrackingDirectStore.flushTracking() = ErrorReporter.sendEvent(this)
