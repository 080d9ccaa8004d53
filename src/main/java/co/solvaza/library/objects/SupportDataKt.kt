/*
 * Builds a SupportData snapshot from the current values held by the billing manager's LiveData and
 * the ads manager's enabled flag. Each value is read once and nothing is observed, so with no
 * billing manager the lists come back empty and both status flags are false.
 */
@file:JvmName("SupportDataKt")

package co.solvaza.library.objects

import co.solvaza.library.extension.isNull
import unnamed.AdsManager
import unnamed.BillingManager
import unnamed.hashed

fun initSupportData(
    billing: BillingManager? = null,
    adsManager: AdsManager? = null,
    remoteConfig: Boolean? = false,
): SupportData {
    val skuNames = arrayListOf<String>()
    billing?.skuDetailsLiveData?.value?.let { detailsList ->
        detailsList.filter { !it.isNull() && !it.skuDetails.isNull() }.forEach {
            skuNames.add(it.skuDetails.productId)
        }
    }
    val receipits = arrayListOf<String>()
    val orderIds = arrayListOf<String>()
    val token = arrayListOf<String>()
    // Receipts, order IDs and tokens are appended together, so index i in each list belongs to the
    // same purchase.
    billing?.purchasesLiveData?.value?.let { receipitsResult ->
        receipitsResult.forEach {
            receipits.add(it.originalJson.hashed())
            orderIds.add(it.orderId ?: "NOT_FOUND")
            token.add(it.purchaseToken)
        }
    }
    // A null billing manager or load state compares unequal to the status, so the flag falls to
    // false.
    val isConnected =
        billing?.loadState?.value?.connect == BillingStatus.CONNECTED
    val isPurchase =
        billing?.loadState?.value?.purchase == BillingStatus.LOAD_PURCHASE_SUCCESS

    return SupportData(
        isConnected,
        isPurchase,
        billing?.skuList,
        skuNames,
        receipits,
        orderIds,
        token,
        adsManager?.enabled,
        remoteConfig
    )
}
