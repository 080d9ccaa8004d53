/*
 * Turns a product list from billing into the list of SKUs the store screen shows. Each product is
 * paired with the IAPItem whose item matches its product id. Then the current purchases' product
 * ids, followed by the direct-store config's item ids, are looked up among those pairs and
 * filtered by the store config. The result goes into the view model's skuList; a null list does
 * nothing.
 */
package unnamed

import co.solvaza.library.objects.AugmentedSkuDetails
import co.solvaza.library.objects.IAPItem
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.objects.StoreConfigItem
import com.android.billingclient.api.Purchase
import com.solrilin.fitbitandroid.ui.directstore.oct.DirectStoreOctActivity

class SkuListMapper(
    val activity: DirectStoreBaseActivity
) : Function1<Any?, Unit>{
    override fun invoke(p1: Any?) {
        (p1 as List<AugmentedSkuDetails>?)?.toList()?.let { products ->
            val octActivity = activity as DirectStoreOctActivity
            val iapConfigs = RemoteConfigKeys.iapItemConfigs.second.toString()
            val iapItems = IAPItem.getConfigList(iapConfigs)

            val companion = StoreConfigItem.Companion
            val storeType = companion.TYPE_DIRECT_STORE
            val storeConfig = when (storeType) {
                companion.TYPE_DIRECT_STORE ->
                    companion.getDirectStoreConfig(RemoteConfigKeys.directStoreConfigs.second.toString())
                companion.TYPE_STORE ->
                    companion.getStoreConfig(RemoteConfigKeys.directStoreConfigs.second.toString())
                else ->
                    companion.getOtherStoreConfig(
                        RemoteConfigKeys.directStoreConfigs.second.toString(),
                        companion.TYPE_DIRECT_STORE
                    )
            }

            val skus = ArrayList<SkuInfo>()
            // A product with no matching IAPItem gets null, and the first match wins if several
            // items share an id.
            for (product in products) {
                skus.add(
                    SkuInfo(
                        product,
                        iapItems.find {
                            it.item == product.skuDetails?.productId
                        }
                    )
                )
            }

            // Each purchase contributes its first product id; null purchases, or purchases without
            // products, give null.
            val currentPurchases = (octActivity.storeManager.purchases.value as List<Purchase?>?).orEmpty()
                .map { purchase ->
                    if (purchase != null && purchase.products.isNotEmpty()) {
                        purchase.products.first()
                    } else {
                        null
                    }
                }

            val skuIds = storeConfig?.items.orEmpty()

            // Purchased ids are placed before configured ids in the concatenated sequence.
            val showingSkus: List<SkuInfo> = SequenceOps.collectToList(
                SequenceOps.filterEach(
                    SequenceOps.mapEach(
                        SequenceOps.filterValid(
                            SequenceOps.concat(currentPurchases, skuIds.asSequence())
                        ),
                        SkuLookupLambda(4, skus)
                    ),
                    StoreConfigLambda(storeConfig, 0)
                )
            )

            val inappCount = showingSkus.count { it.sku?.skuDetails?.productType == "inapp" }
            // For example, with three one-time products shown and only the second one unpurchased,
            // the second is removed and two remain; if every one-time product has purchases,
            // nothing is removed.
            if (inappCount > 1) {
                // drop the first one-time product that has not been purchased
                val unpurchased = showingSkus.firstOrNull { info ->
                    info.sku?.skuDetails?.productType == "inapp" && info.sku?.purchases.isNullOrEmpty()
                }
                if (unpurchased != null) {
                    (showingSkus as ArrayList<SkuInfo>).remove(unpurchased)
                }
            }

            // Publishing replaces the whole list held by the state.
            val state = octActivity.viewModel.value as SkuListState
            (state.skuList as MutableStateHolder).setValue(showingSkus)
        }

    }
}
