package unnamed

import android.app.Activity
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAdEventCallback

/**
 * What the rewarded-ad request dialog runs when the user agrees to watch: loads a rewarded ad of
 * [adUnitId] and shows it on [activity]. [onResult] hears true once the ad is closed after the
 * reward was earned, false when no ad filled, it failed to show, or it closed without a reward.
 */
class RewardedAdHelper(
    val activity: Activity,
    val adUnitId: String,
    val onResult: (Boolean) -> Unit,
) {
    fun loadAndShow() {
        RewardedAd.load(AdRequest.Builder(adUnitId).build(), object : AdLoadCallback<RewardedAd> {
            override fun onAdLoaded(ad: RewardedAd) {
                var earned = false
                ad.adEventCallback = object : RewardedAdEventCallback {
                    override fun onAdDismissedFullScreenContent() = onResult(earned)
                    override fun onAdFailedToShowFullScreenContent(error: FullScreenContentError) = onResult(false)
                }
                ad.show(activity) { earned = true }
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                "rewarded ad $adUnitId: ${adError.message}".logDebug()
                onResult(false)
            }
        })
    }
}
