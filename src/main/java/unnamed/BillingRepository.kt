package unnamed

import co.solvaza.library.managers.BaseSharePreference
import co.solvaza.library.objects.AugmentedSkuDetails
import co.solvaza.library.objects.map
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

/** BillingManager's bookkeeping of purchases and products between Play Billing's answers. */
object BillingRepository {

    /** The product as JSON, kept in the preferences under its id when its purchase flow starts. */
    @JvmStatic
    fun toJson(details: ProductDetails): String = Utils.getGson().toJson(details)

    @JvmStatic
    fun setConnectionError(manager: BillingManager, error: Boolean) {
        manager.isConnectionError = error
    }

    /** Adds the purchase unless one with the same token is already listed. */
    @JvmStatic
    fun addPurchase(purchases: MutableList<Purchase>, purchase: Purchase) {
        synchronized(purchases) {
            if (purchases.none { it.purchaseToken == purchase.purchaseToken }) {
                purchases.add(purchase)
            }
        }
    }

    /** The list afterwards holds exactly the given purchases (none for null). */
    @JvmStatic
    fun replacePurchases(purchases: MutableList<Purchase>, list: List<Purchase>?) {
        synchronized(purchases) {
            purchases.clear()
            if (list != null) purchases.addAll(list)
        }
    }

    /** Gives each product the owned purchases (one-time and subscription) that name it. */
    @JvmStatic
    fun attachPurchases(manager: BillingManager, skuDetailsList: List<AugmentedSkuDetails>, unused: Any?) {
        val owned = manager.purchases.toList() + manager.subsPurchases.toList()
        synchronized(skuDetailsList) {
            for (details in skuDetailsList) {
                val productId = details.skuDetails.productId
                details.purchases = owned.filter { it.products.contains(productId) }
            }
        }
    }

    /**
     * Keeps the owned product's purchase in the preferences (BaseSharePreference.getPurchaseData
     * reads it back); null clears it.
     */
    @JvmStatic
    fun saveSelectedSubscription(selected: AugmentedSkuDetails?, preferences: BaseSharePreference) {
        val json = if (selected == null) "" else
            Utils.getGson().toJson(selected.purchases?.lastOrNull().map(selected.skuDetails))
        preferences.storeData("DATA_PURCHASE", json)
    }

    /** Posts the products with their purchases to the observers of skuDetailsLiveData. */
    @JvmStatic
    fun updateSubscriptionResult(manager: BillingManager, list: List<AugmentedSkuDetails>, unused: Any?) {
        manager.skuDetailsLiveData.postValue(list)
    }
}
