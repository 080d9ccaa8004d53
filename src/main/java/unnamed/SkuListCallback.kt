/*
 * Turns a list of SKU details into SkuInfo entries, ordered as the store config lists SKUs. Each
 * entry is paired with its matching config item, and the list goes to the consumer.
 */
package unnamed

import co.solvaza.library.objects.AugmentedSkuDetails
import co.solvaza.library.objects.IAPItem
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.objects.StoreConfigItem
import co.solvaza.library.views.store.CommonStoreFragment

class SkuListCallback(
    fragment: CommonStoreFragment,
    val consumer: SkuListConsumer,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        val detailsList = result as List<AugmentedSkuDetails>
        logInfo("Sku list ${detailsList.size}")
        val storeConfig = StoreConfigItem.getStoreConfig("")
        val configItems = IAPItem.getConfigList("")
        val configuredSkus = storeConfig?.items ?: emptyList()
        // Config order wins. SKUs without details are dropped, a SKU listed twice appears twice,
        // and a null config submits an empty list.
        val ordered = configuredSkus.mapNotNull { sku ->
            detailsList.firstOrNull { it.skuDetails.c == sku }
        }
        val result = ordered.map { details ->
            val item = configItems.firstOrNull { it.item == details.skuDetails.c }!!
            SkuInfo(details, item)
        }
        consumer.submit(result)
    }
}
