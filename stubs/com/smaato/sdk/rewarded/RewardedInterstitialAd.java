// Stand-in for the Smaato SDK (com.smaato.sdk), not served by the registry. No rewarded ad is ever filled; the class carries the members the code calls.
package com.smaato.sdk.rewarded;

public abstract class RewardedInterstitialAd {
    public abstract String getAdSpaceId();

    public abstract boolean isAvailableForPresentation();

    public abstract void showAd();
}
