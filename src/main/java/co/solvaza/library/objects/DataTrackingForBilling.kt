/*
 * Immutable bundle of page name, ds name, ds condition and extra string pairs, all of them
 * nullable.
 */
package co.solvaza.library.objects

class DataTrackingForBilling(
    val pageName: String?,
    val dsName: String?,
    val dsCondition: String?,
    val extraInfo: Map<String, String>?,
)
