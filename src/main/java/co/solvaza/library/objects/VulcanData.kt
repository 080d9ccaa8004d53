package co.solvaza.library.objects

import com.android.billingclient.api.Purchase
import unnamed.PriceUtils
import unnamed.ResultMapper

/**
 * A null purchase or a null product gives a DataPurchase with nulls in those slots rather than
 * throwing.
 */
fun Purchase?.map(product: ResultMapper?): DataPurchase {
    return DataPurchase(
        this?.a(),
        this?.e(),
        this?.b(),
        this?.c(),
        this?.d(),
        product?.let { PriceUtils.mapProduct(it) }
    )
}
