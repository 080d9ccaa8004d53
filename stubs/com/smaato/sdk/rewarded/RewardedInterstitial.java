// Stand-in for the Smaato SDK (com.smaato.sdk), not served by the registry. Every load ends with NO_AD_AVAILABLE.
package com.smaato.sdk.rewarded;

import android.os.Handler;
import android.os.Looper;
import com.smaato.sdk.core.SmaatoSdk;

public final class RewardedInterstitial {
    private RewardedInterstitial() {}

    public static void loadAd(String adSpaceId, EventListener eventListener) {
        new Handler(Looper.getMainLooper()).post(() -> eventListener.onAdFailedToLoad(
                new RewardedRequestError(RewardedError.NO_AD_AVAILABLE, SmaatoSdk.getPublisherId(), adSpaceId)));
    }
}
