package co.solvaza.library.objects

/** Whether an ad asked for was shown (VulcanShowAdsResult "status"). */
enum class StatusShowAds {
    SUCCESS,
    FAIL,
}
