/*
 * Adapts a Smaato rewarded interstitial to AdMob's rewarded mediation API. loadAd sets mediation
 * metadata through static InterstitialBase setters and then requests the ad, with this object as
 * the EventListener. When the ad loads, a background thread waits until it can be presented, then
 * on the main thread hands AdMob a MediationRewardedAd whose show call runs showAd. The
 * MediationRewardedAdCallback that AdMob returns then receives the open, impression, video,
 * reward, close and click events. Ad errors, load failures and TTL expiry go to the load
 * callback's onFailure as an AdError.
 */
package com.smaato.sdk.adapters.admob.rewarded;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.interstitial.InterstitialBase;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.RewardedError;
import com.smaato.sdk.rewarded.RewardedInterstitial;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.rewarded.RewardedRequestError;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressWarnings("unchecked")
public class SMAAdMobRewardedVideoAd implements EventListener {

    private static final String TAG = SMAAdMobRewardedVideoAd.class.getSimpleName();

    /**
     * Set by loadAd; used both for onSuccess and for every onFailure report.
     */
    private @Nullable
    MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback;
    /**
     * Stays null until notifyAdLoaded stores the value that onSuccess returns, so show-time events
     * before that have no callback to reach.
     */
    private @Nullable
    MediationRewardedAdCallback mediationRewardedAdCallback;

    public SMAAdMobRewardedVideoAd() {
    }

    public void loadAd(@NonNull final String adSpaceId,
                       @NonNull final MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback) {
        this.mediationAdLoadCallback = mediationAdLoadCallback;

        // These setters are static, so their values are set on InterstitialBase itself, not on
        // this adapter, and they are set before RewardedInterstitial.loadAd is called.
        InterstitialBase.setMediationNetworkSDKVersion("20.3.0");
        InterstitialBase.setMediationNetworkName("SMAAdMobSmaatoRewardedVideoAdapter");
        InterstitialBase.setMediationAdapterVersion("20.3.0");

        RewardedInterstitial.loadAd(adSpaceId, this);
    }

    @Override
    public void onAdClicked(@NonNull final RewardedInterstitialAd rewardedInterstitialAd) {
        Objects.onNotNull(mediationRewardedAdCallback, MediationRewardedAdCallback::reportAdClicked);
    }

    @Override
    public void onAdClosed(@NonNull final RewardedInterstitialAd rewardedInterstitialAd) {
        Objects.onNotNull(mediationRewardedAdCallback, MediationRewardedAdCallback::onAdClosed);
    }

    @Override
    public void onAdError(@NonNull final RewardedInterstitialAd rewardedInterstitialAd,
                          @NonNull final RewardedError rewardedError) {
        final String message = "Smaato rewarded video ad error. Error: " + rewardedError.toString();
        // Errors raised after loading still go through the load callback's onFailure.
        Objects.onNotNull(mediationAdLoadCallback, cb -> reportAdError(rewardedError, message, cb));
    }

    @Override
    public void onAdFailedToLoad(@NonNull final RewardedRequestError rewardedRequestError) {
        // The RewardedError wrapped in the request error decides both the message text and the
        // AdError code.
        final String message = "Smaato rewarded video ad failed to load. Error: " + rewardedRequestError.getRewardedError().toString();
        Objects.onNotNull(mediationAdLoadCallback, cb -> reportAdError(rewardedRequestError.getRewardedError(), message, cb));
    }

    @Override
    public void onAdLoaded(@NonNull final RewardedInterstitialAd rewardedInterstitialAd) {
        // A new single-thread executor is made for each load; calling shutdown right after submit
        // lets the queued task finish and then ends the thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // Waits off the main thread until the ad can be presented, then reports the load on the main thread.
        executor.submit(() -> {
            // Spins without sleeping until isAvailableForPresentation returns true; while it stays
            // false, no load result is reported.
            while (!rewardedInterstitialAd.isAvailableForPresentation()) {
            }
            // The success report is posted to the main looper, so AdMob's onSuccess runs on the
            // main thread.
            new Handler(Looper.getMainLooper()).post(() -> {
                Objects.onNotNull(mediationAdLoadCallback, cb -> notifyAdLoaded(rewardedInterstitialAd, cb));
            });
        });
        executor.shutdown();
    }

    @Override
    public void onAdReward(@NonNull final RewardedInterstitialAd rewardedInterstitialAd) {
        // A reward is reported as video completion first, then as the earned reward.
        Objects.onNotNull(mediationRewardedAdCallback, MediationRewardedAdCallback::onVideoComplete);
        Objects.onNotNull(mediationRewardedAdCallback, this::grantReward);
    }

    @Override
    public void onAdStarted(@NonNull final RewardedInterstitialAd rewardedInterstitialAd) {
        // Start is reported as three events in this order: opened, impression, then video start.
        Objects.onNotNull(mediationRewardedAdCallback, MediationRewardedAdCallback::onAdOpened);
        Objects.onNotNull(mediationRewardedAdCallback, MediationRewardedAdCallback::reportAdImpression);
        Objects.onNotNull(mediationRewardedAdCallback, MediationRewardedAdCallback::onVideoStart);
    }

    @Override
    public void onAdTTLExpired(@NonNull final RewardedInterstitialAd rewardedInterstitialAd) {
        Objects.onNotNull(mediationAdLoadCallback, cb -> failExpired("Smaato rewarded video ad expired.", cb));
    }

    public void onDestroy() {
        mediationAdLoadCallback = null;
        mediationRewardedAdCallback = null;
    }

    private void reportAdError(RewardedError rewardedError, String message, MediationAdLoadCallback callback) {
        AdError adError = createAdError(rewardedError, message);
        callback.onFailure(adError);
    }

    /**
     * INVALID_REQUEST gives code 1, NETWORK_ERROR 2 and NO_AD_AVAILABLE 3, and every other value
     * gives 0; for example, NO_AD_AVAILABLE yields AdError(3, message, "com.smaato.android.sdk").
     */
    private AdError createAdError(@NonNull RewardedError rewardedError, String message) {
        int errorType;
        switch (rewardedError) {
            case INVALID_REQUEST:
                errorType = 1;
                break;
            case NETWORK_ERROR:
                errorType = 2;
                break;
            case NO_AD_AVAILABLE:
                errorType = 3;
                break;
            default:
                errorType = 0;
        }
        return new AdError(errorType, message, "com.smaato.android.sdk");
    }

    @NonNull
    private RewardItem getDefaultRewardItem() {
        // Every reward that is granted uses this fixed item, whose amount is
        // RewardItem.DEFAULT_REWARD_AMOUNT.
        return new RewardItem() {
            @NonNull
            @Override
            public String getType() {
                return "";
            }

            @Override
            public int getAmount() {
                return RewardItem.DEFAULT_REWARD_AMOUNT;
            }
        };
    }

    private void failExpired(String message, MediationAdLoadCallback callback) {
        // INTERNAL_ERROR is not one of the three mapped cases, so an expiry is reported with code
        // 0.
        callback.onFailure(createAdError(RewardedError.INTERNAL_ERROR, message));
    }

    private void notifyAdLoaded(RewardedInterstitialAd rewardedInterstitialAd, MediationAdLoadCallback callback) {
        // AdMob's show request ignores the supplied context and calls showAd on the Smaato ad; the
        // callback that onSuccess returns is kept for the later ad events.
        mediationRewardedAdCallback = (MediationRewardedAdCallback) callback.onSuccess((MediationRewardedAd) context -> {
            rewardedInterstitialAd.showAd();
        });
    }

    private void grantReward(MediationRewardedAdCallback callback) {
        // Passes the fixed item from getDefaultRewardItem, whatever the Smaato event carried.
        callback.onUserEarnedReward(getDefaultRewardItem());
    }


}
