// Stand-in for the Smaato SDK (com.smaato.sdk), not served by the registry. Every load ends with NO_AD_AVAILABLE.
package com.smaato.sdk.interstitial;

public final class Interstitial extends InterstitialBase {
    private Interstitial() {}

    public static void loadAd(String adSpaceId, EventListener eventListener) {
        postNoAd(() -> eventListener.onAdFailedToLoad(
                new InterstitialRequestError(InterstitialError.NO_AD_AVAILABLE, publisherId(), adSpaceId)));
    }
}
