/*
 * In-app purchase event vulcan_in_app_purchase, built from page, item, condition and payment
 * fields and merged with caller extras.
 */
package co.solvaza.library.objects

import unnamed.RequestBase

/**
 * Because of plus, extraInfo keys override the fixed ones, so an extra page_name=x replaces
 * pageName in the map that is sent.
 */
data class VulcanInAppPurchase(
    val pageName: String,
    val dsName: String,
    val itemName: String,
    val dsCondition: String,
    val extraInfo: Map<String, String>,
    val itemPurchase: String,
    val paymentState: String,
    val purchaseType: String,
) : RequestBase(
    name = "vulcan_in_app_purchase",
    params =
    mapOf(
        "page_name" to pageName,
        "ds_name" to dsName,
        "item_name" to itemName,
        "ds_condition" to dsCondition,
        "item_purchase" to itemPurchase,
        "payment_state" to paymentState,
        "purchase_type" to purchaseType,
    ).plus(extraInfo),
)
