/*
 * Collects purchase verification results and posts the outcome to the billing manager's
 * subscription live data. Mode 0 reports a failure through an analytics event, a recorded
 * exception and the payment-failed message. On success it schedules trial notifications, tracks
 * and logs each product, then calls handlePurchases with false. Mode 1 reports failures the same
 * way and on success only posts the status and calls handlePurchases with true, catching any
 * exception.
 */
package unnamed

import co.solvaza.library.security.TrialNotificationScheduler
import co.solvaza.library.objects.PurchaseTracking
import co.solvaza.library.objects.SubscriptionResult
import co.solvaza.library.objects.TypeVerify
import co.solvaza.library.objects.VerifyStatus
import co.solvaza.library.objects.VulcanInAppPurchase
import co.solvaza.library.objects.VulcanVerifyPurchaseFail

import com.android.billingclient.api.Purchase
import com.google.gson.Gson
import co.solvaza.library.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.FlowCollector

class PurchaseVerifyCollector : FlowCollector<SubscriptionResult> {
    val mode: Int
    val purchase: Purchase?
    val controller: BillingManager
    val purchases: List<Purchase>?

    constructor(purchase: Purchase?, controller: BillingManager, purchases: List<Purchase>?) {
        mode = 0
        this.purchase = purchase
        this.controller = controller
        this.purchases = purchases
    }

    /**
     * The swapped parameter order gives this overload a signature distinct from the first one, and
     * it selects mode 1.
     */
    constructor(purchases: List<Purchase>?, controller: BillingManager, purchase: Purchase?) {
        mode = 1
        this.purchases = purchases
        this.controller = controller
        this.purchase = purchase
    }

    override suspend fun emit(o: SubscriptionResult) {
        when (mode) {
            0 -> {
                val subscriptionResult = o as SubscriptionResult
                val controller = this.controller
                val y = controller.subscriptionLiveData
                val verifyStatus = subscriptionResult.verifyStatus
                val failStatus = VerifyStatus.VERIFY_FAIL
                if (verifyStatus == failStatus) {
                    val purchase = this.purchase
                    val verifyPurchaseFail = VulcanVerifyPurchaseFail(
                        TypeVerify.VERIFY_BY_API,
                        purchase?.orderId?.let { it.startsWith("GPA", false) } == true
                    )
                    AnalyticsTracker.logEvent(verifyPurchaseFail)
                    // The whole purchase is serialised with Gson into the exception message, and a
                    // null purchase serialises as the text null.
                    Utils.recordException(RuntimeException("VerifyPurchaseV2 failed, just ignore! " + Gson().toJson(purchase)))
                    y.postValue(SubscriptionResult(failStatus, controller.context.getString(R.string.string_payment_failed)))
                } else {
                    // Success is posted before the tracking loop, so observers have already
                    // received it if the loop later throws out of emit.
                    y.postValue(SubscriptionResult(VerifyStatus.VERIFY_SUCCESS))
                    val purchases = this.purchases
                    if (purchases != null) {
                        for (purchase2 in purchases) {
                            val purchase3 = purchase2 as Purchase
                            // One notification is scheduled per purchase, and the selected SKU
                            // details passed with it may be null.
                            TrialNotificationScheduler.scheduleForPurchase(controller.context, purchase3, controller.selectedSku?.skuDetails)
                            val products = purchase3.products
                            for (product in products) {
                                val productId = product as String
                                val price: Double? = controller.selectedSku?.skuDetails?.let { PriceUtils.priceOf(it) }
                                val currency: String? = controller.selectedSku?.skuDetails?.let { PriceUtils.currencyOf(it) }
                                // A product id containing a dot is tracked under its last segment,
                                // so "com.app.premium" tracks as "premium" while the full id fills
                                // the product field. Kotlin's split always returns at least one
                                // element, so the isNotEmpty test passes for every id.
                                if (productId.contains(".", false)) {
                                    val parts = productId.split(".")
                                    if (parts.isNotEmpty()) {
                                        val shortId = parts.last()
                                        val orderId = purchase3.orderId
                                        // The purchase signature and token fill the positions
                                        // named sku and details.
                                        val sku = purchase3.signature
                                        val details = purchase3.purchaseToken
                                        val timestamp = purchase3.purchaseTime
                                        val stateName = subscriptionResult.paymentState.name
                                        val typeName = subscriptionResult.purchaseType.name
                                        val purchaseTracking = PurchaseTracking(shortId, orderId, sku, details, price, currency, productId, timestamp, stateName, typeName, controller.dsCondition)
                                        EventTracker.trackPurchase(purchaseTracking, controller.isOneTimePurchase(productId))
                                    }
                                } else {
                                    val orderId = purchase3.orderId
                                    val sku = purchase3.signature
                                    val details = purchase3.purchaseToken
                                    val timestamp = purchase3.purchaseTime
                                    val stateName = subscriptionResult.paymentState.name
                                    val typeName = subscriptionResult.purchaseType.name
                                    val purchaseTracking = PurchaseTracking(productId, orderId, sku, details, price, currency, productId, timestamp, stateName, typeName, controller.dsCondition)
                                    EventTracker.trackPurchase(purchaseTracking, controller.isOneTimePurchase(productId))
                                }
                                // A dotted id yields "android." plus its last segment, so
                                // "com.app.premium" gives "android.premium". An id without a dot
                                // gives an empty string.
                                val string2 = if (productId.contains(".", false)) "android." + productId.split(".").last() else ""
                                if (controller.isReady) {
                                    val f2 = controller.extraInfo
                                    val orderId = purchase3.orderId ?: ""
                                    // The map is replaced rather than mutated. Each later product
                                    // in the loop overwrites the same orderId key, because the
                                    // right-hand map wins on duplicates.
                                    controller.extraInfo = f2 + mapOf("orderId" to orderId)
                                }
                                val pageName = controller.pageName ?: ""
                                // Null or empty page, placement and condition values are all
                                // reported as "emptydata", so the analytics event never carries an
                                // empty string for them.
                                val page = if (pageName.isEmpty()) "emptydata" else pageName
                                val placementName = controller.dsName ?: ""
                                val placement = if (placementName.isEmpty()) "emptydata" else placementName
                                val condition = controller.dsCondition ?: ""
                                val dsCondition = if (condition.isEmpty()) "emptydata" else condition
                                val f3 = controller.extraInfo
                                val v = VulcanInAppPurchase(page, placement, productId, dsCondition, f3, string2, subscriptionResult.paymentState.name, subscriptionResult.purchaseType.name)
                                AnalyticsTracker.logEvent(v)
                                // runCatching keeps a failure in serialisation or crash logging
                                // from breaking out of the product loop.
                                runCatching { FirebaseCrashlytics.getInstance().log("purchase_" + productId + "!,orderID = " + purchase3.orderId + " || " + Gson().toJson(purchase3)) }
                            }
                        }
                    }
                    // This call runs even when purchases is null, passing false where mode 1
                    // passes true.
                    controller.handlePurchases(purchases, false)
                }
                return Unit
            }
            else -> {
                val subscriptionResult = o as SubscriptionResult
                val controller = this.controller
                val y = controller.subscriptionLiveData
                try {
                    val verifyStatus = subscriptionResult.verifyStatus
                    val failStatus = VerifyStatus.VERIFY_FAIL
                    val e = purchases
                    // Mode 1 counts a failure as success when the purchase list is null or empty.
                    // For example, VERIFY_FAIL with an empty list still posts VERIFY_SUCCESS and
                    // calls handlePurchases.
                    if (verifyStatus != failStatus || e == null || e.isEmpty()) {
                        y.postValue(SubscriptionResult(VerifyStatus.VERIFY_SUCCESS))
                        controller.handlePurchases(e, true)
                    } else {
                        val d2 = purchase
                        val verifyPurchaseFail = VulcanVerifyPurchaseFail(
                            TypeVerify.VERIFY_BY_API,
                            (if (d2 != null) d2.orderId else null)?.let { it.startsWith("GPA", false) } == true
                        )
                        AnalyticsTracker.logEvent(verifyPurchaseFail)
                        Utils.recordException(RuntimeException("VerifyPurchaseV2 failed, just ignore! " + Gson().toJson(d2)))
                        y.postValue(SubscriptionResult(failStatus, controller.context.getString(R.string.string_payment_failed)))
                    }
                    return Unit
                }
                catch (e: Exception) {
                    // Any exception is printed and swallowed, so emit returns normally and
                    // collection goes on, but nothing is posted once the failure point is reached.
                    e.printStackTrace()
                    return Unit
                }
            }
        }
    }
}
