/*
 * Mutable holder of billing, ad and remote-config load flags plus SKU, order and token lists;
 * flags default false, lists null.
 */
package co.solvaza.library.objects

data class SupportData(
    var billingConnect: Boolean? = false,
    var isLoadBilling: Boolean? = false,
    var skusListFirebase: List<String>? = null,
    var skuProducts: List<String>? = null,
    var skuPayments: List<String>? = null,
    var orderIds: List<String>? = null,
    var tokenPayments: List<String>? = null,
    var isLoadAds: Boolean? = false,
    var isLoadRemoteConfig: Boolean ? = false
)
