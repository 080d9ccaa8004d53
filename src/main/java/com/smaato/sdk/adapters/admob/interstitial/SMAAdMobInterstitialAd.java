/*
 * Adapts a Smaato interstitial to the Google Mobile Ads interstitial mediation callbacks. loadAd
 * stores the load callback, sets the mediation name and versions on InterstitialBase and starts
 * Interstitial.loadAd with this object as listener. On load, the InterstitialAd is wrapped in a
 * MediationInterstitialAd whose show call displays it, and the callback returned by onSuccess
 * receives open, close, click and impression events. Load errors, ad errors and expiry go to the
 * load callback as AdError values, and onDestroy clears both callbacks so later events are
 * dropped.
 */
package com.smaato.sdk.adapters.admob.interstitial;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.smaato.sdk.adapters.admob.SMAAdError;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.Interstitial;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.InterstitialBase;
import com.smaato.sdk.interstitial.InterstitialError;
import com.smaato.sdk.interstitial.InterstitialRequestError;

/**
 * Wrapper class to consume the callbacks from Smaato for Interstitial ad type.
 */

public class SMAAdMobInterstitialAd implements EventListener {

    private static final String TAG = "SMAAdMobInterstitialAd";

    /**
     * Set by loadAd and used for every failure report; null before loading and after onDestroy.
     */
    @Nullable
    private MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback;

    /**
     * Returned by onSuccess after a successful load; show failures and open, close, click and
     * impression events all go through it.
     */
    @Nullable
    private MediationInterstitialAdCallback mediationInterstitialAdCallback;

    /**
     * Static entry point that forwards to the instance, using the callback passed in rather than
     * the stored field.
     */
    public static void notifyAdLoaded(SMAAdMobInterstitialAd adMobInterstitialAd, InterstitialAd interstitialAd, MediationAdLoadCallback mediationAdLoadCallback) {
        adMobInterstitialAd.handleAdLoaded(interstitialAd, mediationAdLoadCallback);
    }

    private void handleAdLoaded(InterstitialAd interstitialAd, MediationAdLoadCallback mediationAdLoadCallback) {
        // The lambda reads mediationInterstitialAdCallback when show is called, not when it is
        // built, so a show that happens after onSuccess has returned sees the stored callback.
        mediationInterstitialAdCallback = (MediationInterstitialAdCallback) mediationAdLoadCallback
            .onSuccess((MediationInterstitialAd) context -> {
                // Showing needs an Activity. With any other context the ad is not shown, and a
                // show failure goes to the interstitial ad callback instead.
                if (context instanceof Activity) {
                    interstitialAd.showAd((Activity) context);
                } else {
                Objects.onNotNull(mediationInterstitialAdCallback, adCallback -> adCallback.onAdFailedToShow(
                    SMAAdError.createInvalidRequestError(
                        "Failed to show Smaato Interstitial ad due to not initialised interstitialAd and/or activity objects")));
            }
        } );
    }

    /**
     * Loads an ad using Smaato's interstitial ad type.
     * <p>
     * This method loads an ad and configures {@link SMAAdMobInterstitialAd} to be listening for
     * ad events.
     *
     * @param adspaceId             Network configuration for the ad request.
     * @param contextInfo           Not used by this adapter.
     * @param mediationAdLoadCallback Callback to notify the Google Mobile Ads SDK once the ad has been loaded.
     */
    public void loadAd(@NonNull String adspaceId,
                       @NonNull String contextInfo,
                       @NonNull MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback) {
        this.mediationAdLoadCallback = mediationAdLoadCallback;
        InterstitialBase.setMediationAdapterVersion("20.3.0");
        InterstitialBase.setMediationNetworkSDKVersion("20.3.0");
        InterstitialBase.setMediationNetworkName("SMAAdMobSmaatoInterstitialAdapter");
        Interstitial.loadAd(adspaceId, this);

    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        // A load result with no stored callback, for example after onDestroy, is ignored.
        Objects.onNotNull(mediationAdLoadCallback, adCallback -> notifyAdLoaded(
                this, interstitialAd, adCallback));
    }

    @Override
    public void onAdFailedToLoad(@NonNull InterstitialRequestError interstitialRequestError) {
        // The request error wraps an InterstitialError, which both names the failure in the reason
        // text and picks the error code.
        InterstitialError interstitialError = interstitialRequestError.getInterstitialError();
        String reason = "Smaato interstitial ad failed to load. Error: " + interstitialError.toString();
        Objects.onNotNull(mediationAdLoadCallback,
                adCallback -> adCallback.onFailure(create(interstitialError, reason)));
    }

    /**
     * Like the other static notify helpers, this calls the passed callback directly, with no null
     * check, and reuses the instance's create mapping.
     */
    public static void notifyLoadFailed(SMAAdMobInterstitialAd adMobInterstitialAd, InterstitialRequestError interstitialRequestError, String reason, MediationAdLoadCallback mediationAdLoadCallback) {
        mediationAdLoadCallback.onFailure(adMobInterstitialAd.create(interstitialRequestError.getInterstitialError(), reason));
    }

    /**
     * Unlike the banner mapping, INTERNAL_ERROR and AD_UNLOADED give an internal error while any
     * value not listed falls back to no fill; all errors use the com.smaato.android.sdk domain.
     */
    private AdError create(@NonNull InterstitialError error, String reason) {
        switch (error) {
            case INTERNAL_ERROR:
                return new AdError(AdRequest.ERROR_CODE_INTERNAL_ERROR, reason, "com.smaato.android.sdk");
            case INVALID_REQUEST:
                return new AdError(AdRequest.ERROR_CODE_INVALID_REQUEST, reason, "com.smaato.android.sdk");
            case NETWORK_ERROR:
                return new AdError(AdRequest.ERROR_CODE_NETWORK_ERROR, reason, "com.smaato.android.sdk");
            case NO_AD_AVAILABLE:
                return new AdError(AdRequest.ERROR_CODE_NO_FILL, reason, "com.smaato.android.sdk");
            case AD_UNLOADED:
                return new AdError(AdRequest.ERROR_CODE_INTERNAL_ERROR, reason, "com.smaato.android.sdk");
            default:
                return new AdError(AdRequest.ERROR_CODE_NO_FILL, reason, "com.smaato.android.sdk");
        }
    }

    public static void notifyAdError(SMAAdMobInterstitialAd adMobInterstitialAd, InterstitialError interstitialError, String reason, MediationAdLoadCallback mediationAdLoadCallback) {
        mediationAdLoadCallback.onFailure(adMobInterstitialAd.create(interstitialError, reason));
    }

    @Override
    public void onAdError(@NonNull InterstitialAd interstitialAd, @NonNull InterstitialError interstitialError) {
        // Errors for an already created ad also go to the load callback, with the same wording as
        // load failures; the reason embeds the error's toString.
        String reason = "Smaato interstitial ad failed to load. Error: " + interstitialError.toString();
        Objects.onNotNull(mediationAdLoadCallback,
                adCallback -> adCallback.onFailure(create(interstitialError, reason)));
    }

    @Override
    public void onAdOpened(@NonNull InterstitialAd interstitialAd) {
        // Lifecycle events are forwarded only once onSuccess has supplied the interstitial
        // callback, and stop after onDestroy.
        Objects.onNotNull(mediationInterstitialAdCallback,
                MediationInterstitialAdCallback::onAdOpened);
    }

    @Override
    public void onAdClosed(@NonNull InterstitialAd interstitialAd) {
        Objects.onNotNull(mediationInterstitialAdCallback,
                MediationInterstitialAdCallback::onAdClosed);
    }

    @Override
    public void onAdClicked(@NonNull InterstitialAd interstitialAd) {
        // A click is reported as a click and as the user leaving the application.
        Objects.onNotNull(mediationInterstitialAdCallback, adCallback -> {
            adCallback.reportAdClicked();
            adCallback.onAdLeftApplication();
        });
    }

    @Override
    public void onAdImpression(@NonNull InterstitialAd interstitialAd) {
        Objects.onNotNull(mediationInterstitialAdCallback,
                MediationInterstitialAdCallback::reportAdImpression);
    }

    @Override
    public void onAdTTLExpired(@NonNull InterstitialAd interstitialAd) {
        // Expiry is reported as an invalid request failure on the load callback, as in the static
        // notifyAdExpired below.
        Objects.onNotNull(mediationAdLoadCallback,
                adCallback -> adCallback.onFailure(SMAAdError.createInvalidRequestError("Smaato interstitial ad expired.")));
    }

    public static void notifyAdExpired(MediationAdLoadCallback mediationAdLoadCallback) {
        mediationAdLoadCallback.onFailure(SMAAdError.createInvalidRequestError("Smaato interstitial ad expired."));
    }

    /**
     * This class keeps no reference to the InterstitialAd itself, so clearing the two callbacks is
     * all that is released here.
     */
    public void onDestroy() {
        mediationAdLoadCallback = null;
        mediationInterstitialAdCallback = null;
    }
}
