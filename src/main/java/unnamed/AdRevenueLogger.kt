/*
 * Sends one ad revenue event per call: USD amounts go straight to the analytics object as a
 * currency and value bundle, and any other currency goes through the tracker as an
 * AdRevenueOtherType.
 */
package unnamed

import android.os.Bundle
import co.solvaza.library.objects.AdRevenueOtherType

class AdRevenueLogger(
    private val currency: String,
    private val revenueTracker: AnalyticsTracker,
    private val eventName: String,
    private val value: Float
) {

    fun log() {
        // The check is exact and case-sensitive, so "usd" takes the other branch.
        if (currency == "USD") {
            val bundle = Bundle().apply {
                putString("currency", currency)
                putDouble("value", value.toDouble())
            }
            revenueTracker.analytics.logEvent(eventName, bundle)
        } else {
            revenueTracker.logEvent(AdRevenueOtherType(currency, value))
        }
    }
}
