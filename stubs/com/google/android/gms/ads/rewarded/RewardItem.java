// Stand-in for the Google Mobile Ads mediation API (com.google.android.gms.ads, play-services-ads-api),
// not served by the registry; the Smaato AdMob adapter in the sources is written against it.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int DEFAULT_REWARD_AMOUNT = 1;
    String DEFAULT_REWARD_TYPE = "";

    String getType();

    int getAmount();
}
