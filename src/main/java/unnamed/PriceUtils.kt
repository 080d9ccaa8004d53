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

    /** The price in currency units of the same base price, or of the one-time offer; null if neither. */
    @JvmStatic
    fun priceOf(product: ProductDetails): Double? {
        val micros = product.subscriptionOfferDetails?.lastOrNull()?.pricingPhases?.pricingPhaseList?.lastOrNull()?.priceAmountMicros
            ?: product.oneTimePurchaseOfferDetails?.priceAmountMicros ?: return null
        return micros / 1_000_000.0
    }

    /** The ISO 4217 currency code of that price. */
    @JvmStatic
    fun currencyOf(product: ProductDetails): String? =
        product.subscriptionOfferDetails?.lastOrNull()?.pricingPhases?.pricingPhaseList?.lastOrNull()?.priceCurrencyCode
            ?: product.oneTimePurchaseOfferDetails?.priceCurrencyCode

    /** That price formatted in its currency, e.g. "$4.99"; empty when the product has no price. */
    @JvmStatic
    fun formatPrice(product: ProductDetails): String {
        val price = priceOf(product) ?: return ""
        val format = java.text.NumberFormat.getCurrencyInstance()
        try {
            format.currency = java.util.Currency.getInstance(currencyOf(product))
        } catch (e: Exception) {
            // An unknown or missing code keeps the locale's currency.
        }
        return format.format(price)
    }

    /** The currency code of the price; empty when unknown. */
    @JvmStatic
    fun getCurrencyCode(product: ProductDetails): String = currencyOf(product) ?: ""

    /** The price as a plain number with two decimals, e.g. "9.99"; "" when unknown. */
    fun getPriceLabel(product: ProductDetails): String = product.toPrice()

    /** The price's currency code, e.g. "USD", shown after the label. */
    fun getPriceSuffix(product: ProductDetails): String = product.currencyCode()

    /** The ISO 8601 period of the free trial phase (priced 0) of the product's offers; empty when none. */
    @JvmStatic
    fun getTrialPeriod(product: ProductDetails): String =
        product.subscriptionOfferDetails.orEmpty()
            .flatMap { it.pricingPhases.pricingPhaseList }
            .firstOrNull { it.priceAmountMicros == 0L }
            ?.billingPeriod ?: ""

    /** The base billing period of a subscription (P1M...); empty for a one-time product. */
    @JvmStatic
    fun getSubscriptionPeriod(product: ProductDetails): String = mapProduct(product)

    /** The period of the first pricing phase of the first offer (a trial or intro phase when there is one); empty when none. */
    @JvmStatic
    fun getBillingPeriod(product: ProductDetails): String =
        product.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.billingPeriod ?: ""
}
