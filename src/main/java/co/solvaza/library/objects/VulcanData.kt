/*
 * Converts a nullable Billing Library purchase and product into a DataPurchase.
 */
package co.solvaza.library.objects

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import unnamed.PriceUtils

/**
 * A null purchase or product gives null fields instead of failing, and PriceUtils.mapProduct runs
 * only when product details are present.
 */
fun Purchase?.map(product: ProductDetails?): DataPurchase {
    return DataPurchase(
        this?.orderId,
        this?.purchaseToken,
        this?.products,
        this?.purchaseState,
        this?.purchaseTime,
        product?.let { PriceUtils.mapProduct(it) }
    )
}
