package co.solvaza.library.objects

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.ProductDetails

data class AugmentedSkuDetails(
    val skuDetails: ProductDetails,
    var purchases: List<Purchase>?,
    var localPremium: Boolean = false
) {
    /**
     * Returns null when purchases is null or empty. Only the first purchase counts.
     */
    fun getPurchaseState(): PurchaseStateInapp? {
        purchases?.let {
            val purchase = it.getOrNull(0)
            purchase?.let {
                // An in-app product counts as Purchased whenever a purchase exists, before isAutoRenewing is
                // checked.
                if (skuDetails.productType == BillingClient.ProductType.INAPP) {
                    return PurchaseStateInapp.Purchased
                }
                if (purchase.isAutoRenewing) {
                    return PurchaseStateInapp.Subscribed
                }
                // A non-in-app purchase for which isAutoRenewing is false.
                return PurchaseStateInapp.Cancelled
            }
        }
        return null
    }
}
