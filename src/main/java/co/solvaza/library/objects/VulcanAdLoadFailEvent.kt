/*
 * Builds the vulcan_ads_fail event from supplier, ad format, ad id and a shortened error message.
 */
package co.solvaza.library.objects

import unnamed.RequestBase

class VulcanAdLoadFailEvent(
    adsSupplier: TypeAdsSupplier = TypeAdsSupplier.ADMOB,
    adsType: TypeAds,
    error: String,
    adsId: String,
) : RequestBase(
    name = "vulcan_ads_fail",
    params =
    mapOf(
        "supplier" to adsSupplier.name,
        "adsType" to adsType.name,
        "error" to truncateError(error),
        "adsId" to adsId
    )
) {
    companion object {
        /**
         * Keeps the first 100 characters, so a 250-character message is cut to 100 and a
         * 100-character one passes unchanged; it is in the companion because it runs in the
         * superclass constructor arguments.
         */
        private fun truncateError(error: String): String {
            return if (error.length > 100) {
                error.substring(0, 100)
            } else {
                error
            }
        }
    }
}
