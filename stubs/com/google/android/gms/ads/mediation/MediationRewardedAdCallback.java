// Stand-in for the Google Mobile Ads mediation API (com.google.android.gms.ads, play-services-ads-api),
// not served by the registry; the Smaato AdMob adapter in the sources is written against it.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.rewarded.RewardItem;

public interface MediationRewardedAdCallback extends MediationAdCallback {
    void onAdFailedToShow(AdError error);

    void onUserEarnedReward(RewardItem rewardItem);

    void onVideoStart();

    void onVideoComplete();
}
