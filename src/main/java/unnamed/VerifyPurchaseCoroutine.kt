/*
 * Two BillingManager extensions verify a list of billing purchases and report progress through
 * subscriptionLiveData. Each first checks the list with verifyPurchases. On rejection, both log a
 * verify-fail event and record an exception carrying the last purchase as Gson JSON, but only
 * verifyPurchaseCoroutine also posts VERIFY_FAIL with the payment-failed string. On acceptance,
 * both post VERIFY_START, pick a purchase with findPendingPurchase, and build a verification flow
 * from its order id, token and last product id. They then collect that flow with a
 * PurchaseVerifyCollector.
 */
package unnamed

import co.solvaza.library.objects.SubscriptionResult
import co.solvaza.library.objects.TypeVerify
import co.solvaza.library.objects.VerifyStatus
import co.solvaza.library.objects.VulcanVerifyPurchaseFail
import com.android.billingclient.api.Purchase
import com.google.gson.Gson
import co.solvaza.library.R
import kotlinx.coroutines.flow.catch

suspend fun BillingManager.verifyPurchaseCoroutine(purchases: List<Purchase>?) {
    val subscriptionLiveData = subscriptionLiveData
    if (!verifyPurchases(purchases)) {
        ErrorReporter.logEvent(VulcanVerifyPurchaseFail(type = TypeVerify.VERIFY_BY_TOKEN))
        // A null list serializes to the text null, so the message still records that nothing was
        // passed.
        Utils.recordException(RuntimeException("VerifyPurchaseV1 failed, just ignore!: ${Gson().toJson(purchases?.lastOrNull())}"))
        subscriptionLiveData.postValue(
            SubscriptionResult(
                status = VerifyStatus.VERIFY_FAIL,
                message = context.getString(R.string.string_payment_failed)
            )
        )
        // Returning here skips VERIFY_START, so observers see only VERIFY_FAIL for a rejected
        // list.
        return
    } else subscriptionLiveData.postValue(
        SubscriptionResult(
            status = VerifyStatus.VERIFY_START
        )
    )
    val purchase = findPendingPurchase(purchases)
    // When no pending purchase is found, all three purchase values are passed on as null.
    val presentPriceFlow = verifyPurchaseFlow(
        this@verifyPurchaseCoroutine,
        purchase?.orderId,
        purchase?.purchaseToken,
        purchase?.products?.lastOrNull(),
        false
    )
    // This differs from verifyPurchaseQuietly's handler only in the last argument.
    // A failure inside the flow is reported and ends it without a result.
    presentPriceFlow.catch { Utils.recordException(it) }
        .collect(PurchaseVerifyCollector(purchase, this, purchases))
}

// Same verification, but a rejected purchase list is only reported, not posted as a failed result.
suspend fun BillingManager.verifyPurchaseQuietly(purchases: List<Purchase>?) {
    if (!verifyPurchases(purchases)) {
        ErrorReporter.logEvent(VulcanVerifyPurchaseFail(type = TypeVerify.VERIFY_BY_TOKEN))
        Utils.recordException(RuntimeException("VerifyPurchaseV1 failed, just ignore!: ${Gson().toJson(purchases?.lastOrNull())}"))
        return
    }
    val purchase = findPendingPurchase(purchases)
    // Unlike the first variant, VERIFY_START is posted only after findPendingPurchase has run.
    subscriptionLiveData.postValue(
        SubscriptionResult(
            status = VerifyStatus.VERIFY_START
        )
    )
    val presentPriceFlow = verifyPurchaseFlow(
        this@verifyPurchaseQuietly,
        purchase?.orderId,
        purchase?.purchaseToken,
        purchase?.products?.lastOrNull(),
        false
    )
    presentPriceFlow.catch { Utils.recordException(it) }
        .collect(PurchaseVerifyCollector(purchases, this, purchase))
}
