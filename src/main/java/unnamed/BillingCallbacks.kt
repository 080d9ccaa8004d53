package unnamed

import android.util.Log
import co.solvaza.library.objects.AugmentedSkuDetails
import co.solvaza.library.objects.BillingStatus
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.CoroutineScope

/** Logs Play Billing's answer to an acknowledge. */
class AcknowledgeListener(val manager: BillingManager) : AcknowledgePurchaseResponseListener {
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        Log.d(manager.tag, "acknowledge: ${billingResult.responseCode} ${billingResult.debugMessage}")
    }
}

/** Retried after a lost (kind 0) or failed (kind 1) billing connection: connects again. */
class DisconnectJob(val manager: BillingManager, val kind: Int) : () -> Unit {
    override fun invoke() {
        manager.connectBilling()
    }
}

/** Runs a billing query once the client is connected; a client not ready drops it. */
class BillingClientTask(val client: BillingClient, val function: () -> Unit, completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (client.isReady) {
            function()
        }
    }
}

/**
 * The two billing queries BillingManager runs through runWithClient: kind 8 the owned purchases
 * of a product type (arg: "inapp" or "subs"), kind 9 the products of a QueryProductDetailsParams.
 */
class ObjectPool(val kind: Int, val manager: BillingManager, val arg: Any) : () -> Unit {
    override fun invoke() {
        val loadState = manager.loadState
        when (kind) {
            8 -> {
                val params = QueryPurchasesParams.newBuilder().setProductType(arg as String).build()
                manager.billingClient.queryPurchasesAsync(params) { result, list ->
                    val ok = result.responseCode == BillingClient.BillingResponseCode.OK
                    loadState.value?.purchase = if (ok) BillingStatus.LOAD_PURCHASE_SUCCESS else BillingStatus.LOAD_PURCHASE_FAIL
                    loadState.postValue(loadState.value)
                    // A failed query leaves the known purchases as they are.
                    if (ok) {
                        manager.handlePurchases(list, true)
                    }
                }
            }
            else -> {
                manager.billingClient.queryProductDetailsAsync(arg as QueryProductDetailsParams) { result, list ->
                    val ok = result.responseCode == BillingClient.BillingResponseCode.OK
                    if (ok) {
                        val skuDetailsList = manager.skuDetailsList
                        synchronized(skuDetailsList) {
                            for (details in list) {
                                skuDetailsList.removeAll { it.skuDetails.productId == details.productId }
                                skuDetailsList.add(AugmentedSkuDetails(details, null))
                            }
                        }
                        BillingRepository.attachPurchases(manager, skuDetailsList, null)
                        manager.postSkuDetails()
                    }
                    loadState.value?.product = if (ok) BillingStatus.LOAD_PRODUCT_SUCCESS else BillingStatus.LOAD_PRODUCT_FAIL
                    loadState.postValue(loadState.value)
                }
            }
        }
    }
}
