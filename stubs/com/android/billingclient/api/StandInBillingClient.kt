// Stand-in for Play Billing's service (the Play Store app on the phone, absent under Robolectric)
// behind the real billing library's BillingClient: it lists the asked products with fixed prices
// and answers unpaid; only a test's own call (completePurchase) sets a purchase. It sits in the
// library's package for ProductDetails' package-private JSON constructor.
package com.android.billingclient.api

import android.app.Activity
import android.os.Handler
import android.os.Looper
import org.json.JSONArray
import org.json.JSONObject

/**
 * Answers each BillingClient call at once on the main looper, with no Play Store behind it.
 * Connecting succeeds immediately, and product details carry fixed USD prices chosen from words in
 * the product id. Purchases exist only after completePurchase, in one list that every instance
 * shares until reset clears it.
 */
class StandInBillingClient(private val purchasesListener: PurchasesUpdatedListener) : BillingClient() {
    private var connected = false
    private val main = Handler(Looper.getMainLooper())

    override fun startConnection(listener: BillingClientStateListener) {
        connected = true
        current = this
        main.post { listener.onBillingSetupFinished(result(BillingResponseCode.OK)) }
    }

    override fun endConnection() {
        connected = false
    }

    override fun isReady(): Boolean = connected

    override fun getConnectionState(): Int = if (connected) ConnectionState.CONNECTED else ConnectionState.CLOSED

    /**
     * Every feature is reported as unsupported here, whereas the real client answers OK for
     * features the Play Store supports, such as subscriptions.
     */
    override fun isFeatureSupported(feature: String): BillingResult = result(BillingResponseCode.FEATURE_NOT_SUPPORTED)

    /** Each asked product of the asked type, with the price of its period. */
    override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        val products = params.zza().filterIsInstance<QueryProductDetailsParams.Product>()
            .filter { typeOf(it.zza()) == it.zzb() }
            .map { ProductDetails(productJson(it.zza())) }
        main.post { listener.onProductDetailsResponse(result(BillingResponseCode.OK), products) }
    }

    override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        val type = params.zza()
        val list = synchronized(owned) { owned.filter { p -> p.products.any { typeOf(it) == type } } }
        main.post { listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), list) }
    }

    override fun queryPurchasesAsync(type: String, listener: PurchasesResponseListener) =
        queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build(), listener)

    /** The purchase sheet opens, and closes without a payment. */
    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        // The real client shows the Play purchase sheet; this one always reports USER_CANCELED
        // with no purchases, and only completePurchase creates a purchase.
        main.post { purchasesListener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null) }
        println("billing stand-in: purchase flow opened, closed unpaid")
        return result(BillingResponseCode.OK)
    }

    override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        // Answers OK without checking the token or whether such a purchase exists.
        main.post { listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK)) }
    }

    override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
        synchronized(owned) { owned.removeAll { it.purchaseToken == params.purchaseToken } }
        main.post { listener.onConsumeResponse(result(BillingResponseCode.OK), params.purchaseToken) }
    }

    override fun queryPurchaseHistoryAsync(params: QueryPurchaseHistoryParams, listener: PurchaseHistoryResponseListener) {
        // Purchase history is never returned here, unlike with the real client.
        main.post { listener.onPurchaseHistoryResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED), null) }
    }

    override fun queryPurchaseHistoryAsync(type: String, listener: PurchaseHistoryResponseListener) {
        main.post { listener.onPurchaseHistoryResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED), null) }
    }

    override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
        main.post { listener.onSkuDetailsResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED), null) }
    }

    override fun showInAppMessages(activity: Activity, params: InAppMessageParams, listener: InAppMessageResponseListener): BillingResult =
        result(BillingResponseCode.FEATURE_NOT_SUPPORTED)

    override fun showAlternativeBillingOnlyInformationDialog(activity: Activity, listener: AlternativeBillingOnlyInformationDialogListener): BillingResult =
        result(BillingResponseCode.FEATURE_NOT_SUPPORTED)

    override fun showExternalOfferInformationDialog(activity: Activity, listener: ExternalOfferInformationDialogListener): BillingResult =
        result(BillingResponseCode.FEATURE_NOT_SUPPORTED)

    override fun createAlternativeBillingOnlyReportingDetailsAsync(listener: AlternativeBillingOnlyReportingDetailsListener) {
        main.post { listener.onAlternativeBillingOnlyTokenResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED), null) }
    }

    override fun createExternalOfferReportingDetailsAsync(listener: ExternalOfferReportingDetailsListener) {
        main.post { listener.onExternalOfferReportingDetailsResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED), null) }
    }

    override fun getBillingConfigAsync(params: GetBillingConfigParams, listener: BillingConfigResponseListener) {
        main.post { listener.onBillingConfigResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED), null) }
    }

    override fun isAlternativeBillingOnlyAvailableAsync(listener: AlternativeBillingOnlyAvailabilityListener) {
        main.post { listener.onAlternativeBillingOnlyAvailabilityResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED)) }
    }

    override fun isExternalOfferAvailableAsync(listener: ExternalOfferAvailabilityListener) {
        main.post { listener.onExternalOfferAvailabilityResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED)) }
    }

    companion object {
        /** The purchases the Play account owns: only completePurchase adds one. */
        private val owned = mutableListOf<Purchase>()

        /** The client last connected, whose listener hears of a completed purchase. */
        @Volatile
        private var current: StandInBillingClient? = null

        /** A test pays: the purchase is owned and the connected client's listener gets it. */
        @JvmStatic
        fun completePurchase(purchase: Purchase) {
            synchronized(owned) { owned.add(purchase) }
            val client = current ?: return
            client.main.post { client.purchasesListener.onPurchasesUpdated(result(BillingResponseCode.OK), listOf(purchase)) }
        }

        /** The account forgets every purchase it owns. */
        @JvmStatic
        fun reset() {
            synchronized(owned) { owned.clear() }
        }

        /** One-time for lifetime products, else a subscription. */
        @JvmStatic
        fun typeOf(productId: String): String =
            if (productId.contains("lifetime", ignoreCase = true)) ProductType.INAPP else ProductType.SUBS

        /** Price in micros and ISO 8601 period of the product's name: weekly, monthly, yearly or lifetime. */
        private fun priceOf(productId: String): Pair<Long, String> {
            val id = productId.lowercase()
            return when {
                id.contains("lifetime") -> 49_990_000L to ""
                id.contains("year") -> 39_990_000L to "P1Y"
                id.contains("month") -> 9_990_000L to "P1M"
                else -> 4_990_000L to "P1W"
            }
        }

        private fun formatted(micros: Long): String = if (micros == 0L) "Free" else "$" + String.format(java.util.Locale.US, "%.2f", micros / 1_000_000.0)

        private fun phase(micros: Long, period: String, recurrence: Int, cycles: Int) = JSONObject()
            .put("priceAmountMicros", micros)
            .put("priceCurrencyCode", "USD")
            .put("formattedPrice", formatted(micros))
            .put("billingPeriod", period)
            .put("recurrenceMode", recurrence)
            .put("billingCycleCount", cycles)

        /**
         * The product as Play describes it. A subscription has its base plan and, when its id
         * names a trial (not "nontrial"), an offer of 3 free days before the base price.
         */
        private fun productJson(productId: String): String {
            // For example, weekly_trial2 contains none of lifetime, year or month, so it costs
            // 4,990,000 micros ($4.99) per P1W. It is a subscription with a base plan and, because
            // its id names a trial, an offer with a free P3D phase first.
            val (micros, period) = priceOf(productId)
            val type = typeOf(productId)
            val json = JSONObject()
                .put("productId", productId)
                .put("type", type)
                .put("title", "$productId (Fitness Tracker)")
                .put("name", productId)
                .put("description", productId)
                .put("skuDetailsToken", "token-$productId")
            if (type == ProductType.INAPP) {
                json.put("oneTimePurchaseOfferDetails", JSONObject()
                    .put("priceAmountMicros", micros)
                    .put("priceCurrencyCode", "USD")
                    .put("formattedPrice", formatted(micros)))
            } else {
                val base = phase(micros, period, 1, 0)
                val offers = JSONArray().put(JSONObject()
                    .put("basePlanId", "$productId-base")
                    .put("offerIdToken", "offer-$productId-base")
                    .put("offerTags", JSONArray())
                    .put("pricingPhases", JSONArray().put(base)))
                val id = productId.lowercase()
                if (id.contains("trial") && !id.contains("nontrial")) {
                    offers.put(JSONObject()
                        .put("basePlanId", "$productId-base")
                        .put("offerId", "freetrial")
                        .put("offerIdToken", "offer-$productId-trial")
                        .put("offerTags", JSONArray())
                        .put("pricingPhases", JSONArray().put(phase(0L, "P3D", 2, 1)).put(phase(micros, period, 1, 0))))
                }
                json.put("subscriptionOfferDetails", offers)
            }
            return json.toString()
        }

        private fun result(code: Int): BillingResult = BillingResult.newBuilder().setResponseCode(code).build()
    }
}
