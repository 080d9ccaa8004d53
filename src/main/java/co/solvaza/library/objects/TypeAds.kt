/*
 * Ad formats; VulcanAdLoadFailEvent sends the chosen name as adsType.
 */
package co.solvaza.library.objects

enum class TypeAds {
    INTER, BANNER, OPEN, REWARD, REWARD_INTERSTITIAL, NATIVE
}
