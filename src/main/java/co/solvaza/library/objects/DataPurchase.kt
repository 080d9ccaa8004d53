/*
 * Mutable holder for one purchase's order ID, token, product list, state, time and period.
 */
package co.solvaza.library.objects

class DataPurchase(
    var orderId: String? = "",
    var purchaseToken: String? = "",
    var products: List<String>? = ArrayList(),
    var purchaseState: Int? = 0,
    var purchaseTime: Long? = 0L,
    var purchasePeriod: String? = "",
) {
    /**
     * Unlike the primary constructor's defaults, this sets every field to null.
     */
    constructor() : this(null, null, null, null, null, null)
}
