/*
 * Ad networks; VulcanAdLoadFailEvent sends the name as supplier, defaulting ADMOB.
 */
package co.solvaza.library.objects

enum class TypeAdsSupplier {
    ADMOB, MAX, UNITY
}
