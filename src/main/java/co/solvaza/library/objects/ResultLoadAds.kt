/*
 * Tracks a load state for each ad format, each starting at START, plus a flag for the mobile ads
 * initialize call.
 */
package co.solvaza.library.objects

import java.util.concurrent.atomic.AtomicBoolean

class ResultLoadAds {
    var banner: TypeLoadAds = TypeLoadAds.START
    var inter: TypeLoadAds = TypeLoadAds.START
    var native: TypeLoadAds = TypeLoadAds.START
    var reward: TypeLoadAds = TypeLoadAds.START
    var rewardInter: TypeLoadAds = TypeLoadAds.START
    var open: TypeLoadAds = TypeLoadAds.START
    /**
     * AtomicBoolean allows a compareAndSet check, so concurrent callers can claim the flag once.
     */
    var isMobileAdsInitializeCalled = AtomicBoolean(false)
}
