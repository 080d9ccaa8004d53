package co.solvaza.library.objects

import unnamed.RequestBase

/**
 * A verified purchase, sent as Firebase's standard "purchase" event (transaction_id, value,
 * currency) so it counts as revenue. price and currency are those of the selected product and are
 * left out when unknown.
 */
class PurchaseTracking(
    val itemName: String,
    val orderId: String?,
    val signature: String,
    val purchaseToken: String,
    val price: Double?,
    val currency: String?,
    val productId: String,
    val purchaseTime: Long,
    val paymentState: String,
    val purchaseType: String,
    val dsCondition: String?,
) : RequestBase(
    name = "purchase",
    params = listOfNotNull(
        "item_name" to itemName,
        "item_id" to productId,
        orderId?.let { "transaction_id" to it },
        price?.let { "value" to it },
        currency?.let { "currency" to it },
        "purchase_time" to purchaseTime,
        "payment_state" to paymentState,
        "purchase_type" to purchaseType,
        "ds_condition" to (dsCondition ?: ""),
    ).toMap(),
)
