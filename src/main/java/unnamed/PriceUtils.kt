package unnamed

import com.android.billingclient.api.ProductDetails

/** Price and period helpers over Play Billing's ProductDetails. */
object PriceUtils {

    /**
     * The billing period (ISO 8601: P1W, P1M, P1Y) of a subscription's base price, that is the
     * last pricing phase of its last offer; empty for a one-time product.
     */
    @JvmStatic
    fun mapProduct(product: ProductDetails): String =
        product.subscriptionOfferDetails?.lastOrNull()?.pricingPhases?.pricingPhaseList?.lastOrNull()?.billingPeriod ?: ""
}
