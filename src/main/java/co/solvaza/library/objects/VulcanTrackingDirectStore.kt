/*
 * Builds the analytics request for direct-store in-app-purchase status. The four integer counts
 * become decimal strings, the two status enums become their constant names in lowercase, and the
 * condition string is passed through unchanged.
 */
package co.solvaza.library.objects

import unnamed.RequestBase

class VulcanTrackingDirectStore(
    configItem: Int,
    configDetailItem: Int,
    showItem: Int,
    serverItem: Int,
    firebaseStatus: StatusFirebaseDS,
    storeStatus: StatusStoreDS,
    dsCondition: String,
) :
    RequestBase(
        name = "vulcan_ds_iap_status",
        params = mapOf(
            "config_item" to configItem.toString(),
            "config_detail_item" to configDetailItem.toString(),
            "show_item" to showItem.toString(),
            "server_item" to serverItem.toString(),
            "config_status" to firebaseStatus.name.lowercase(),
            "direct_store_status" to storeStatus.name.lowercase(),
            "ds_condition" to dsCondition
        )
    )
