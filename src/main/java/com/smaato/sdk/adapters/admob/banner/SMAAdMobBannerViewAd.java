/*
 * Adapts a Smaato BannerView to the Google Mobile Ads banner mediation callbacks. loadAd stores
 * the load callback, builds a view with auto reload off, registers this object as its listener and
 * requests the ad. A successful load hands the view to the load callback, whose returned banner
 * callback is kept for impression and click events, so those are reported only after a load has
 * succeeded. Load failures and expiry go to the load callback, and onDestroy detaches the listener
 * and clears all three references.
 */
package com.smaato.sdk.adapters.admob.banner;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.smaato.sdk.adapters.admob.SMAAdError;
import com.smaato.sdk.banner.ad.AutoReloadInterval;
import com.smaato.sdk.banner.ad.BannerAdSize;
import com.smaato.sdk.banner.widget.BannerError;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.util.Objects;

/**
 * Wrapper class to consume the callbacks from Smaato for Banner ad type.
 */

public class SMAAdMobBannerViewAd implements BannerView.EventListener {

    private static final String TAG = "SMAAdMobBannerViewAd";

    /**
     * Package-visible holder of the view created by the latest loadAd; null before loading and
     * after onDestroy.
     */
    BannerView bannerView;

    @Nullable
    private MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> mediationAdLoadCallback;
    @Nullable
    private MediationBannerAdCallback bannerAdCallback;
    
    /**
     * Loads an ad using Smaato's banner ad type.
     *
     * <p>This method loads an ad and configures {@link SMAAdMobBannerViewAd} to be listening for
     * ad events.
     *
     * @param adspaceId             Network configuration for the ad request.
     * @param bannerAdSize          the size of the ad being requested.
     * @param context               Context used to load the ad.
     * @param mediationAdLoadCallback Callback to notify the Google Mobile Ads SDK once the ad has been loaded.
     */
    public void loadAd(
        @NonNull String adspaceId,
        @NonNull BannerAdSize bannerAdSize,
        @NonNull Context context,
        @NonNull MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> mediationAdLoadCallback
        ) {
        this.mediationAdLoadCallback = mediationAdLoadCallback;
        bannerView = new BannerView(context);
        bannerView.setAutoReloadInterval(AutoReloadInterval.DISABLED);
        bannerView.setEventListener(this);
        bannerView.setMediationAdapterVersion("20.3.0");
        bannerView.setMediationNetworkSDKVersion("20.3.0");
        bannerView.setMediationNetworkName("SMAAdMobSmaatoBannerAdapter");
        bannerView.loadAd(adspaceId, bannerAdSize);
    }

    /**
     * The static helpers take the load callback as an argument instead of reading the field, so
     * unlike the listener methods they do not skip a null callback and the caller must pass one.
     */
    public static void notifyAdExpired(MediationAdLoadCallback mediationAdLoadCallback) {
        mediationAdLoadCallback.onFailure(SMAAdError.createInvalidRequestError("Smaato banner ad expired."));
    }

    public static void notifyLoadFailed(BannerError typeOfError, String reason, MediationAdLoadCallback mediationAdLoadCallback) {
        final AdError error = createAdError(typeOfError, reason);
        mediationAdLoadCallback.onFailure(error);
    }

    /**
     * Maps Smaato banner errors onto AdMob request error codes, all under the
     * com.smaato.android.sdk domain: INVALID_REQUEST, NETWORK_ERROR and NO_AD_AVAILABLE keep their
     * meaning, and every other value becomes an internal error.
     */
    public static AdError createAdError(@NonNull BannerError bannerError, String reason) {
        switch (bannerError) {
            case INVALID_REQUEST:
                return new AdError(AdRequest.ERROR_CODE_INVALID_REQUEST, reason, "com.smaato.android.sdk");
            case NETWORK_ERROR:
                return new AdError(AdRequest.ERROR_CODE_NETWORK_ERROR, reason, "com.smaato.android.sdk");
            case NO_AD_AVAILABLE:
                return new AdError(AdRequest.ERROR_CODE_NO_FILL, reason, "com.smaato.android.sdk");
            default:
                return new AdError(AdRequest.ERROR_CODE_INTERNAL_ERROR, reason, "com.smaato.android.sdk");
        }
    }

    public static void notifyAdLoaded(SMAAdMobBannerViewAd adMobBannerViewAd, BannerView bannerView, MediationAdLoadCallback mediationAdLoadCallback) {
        adMobBannerViewAd.handleAdLoaded(bannerView, mediationAdLoadCallback);
    }

    private void handleAdLoaded(BannerView bannerView, MediationAdLoadCallback mediationAdLoadCallback) {
        // onSuccess receives a MediationBannerAd whose getView returns the loaded BannerView, and
        // the banner callback it returns is stored so that later impression and click events have
        // somewhere to go.
        bannerAdCallback = (MediationBannerAdCallback) mediationAdLoadCallback.onSuccess(
                (MediationBannerAd) () -> bannerView);
    }

    @Override
    public void onAdLoaded(@NonNull BannerView bannerView) {
        Objects.onNotNull(mediationAdLoadCallback, adCallback -> notifyAdLoaded(this, bannerView, adCallback));
    }

    @Override
    public void onAdFailedToLoad(@NonNull BannerView bannerView, @NonNull BannerError bannerError) {
        String reason = "Smaato banner ad failed to load. Error: " + bannerError.toString();
        Objects.onNotNull(mediationAdLoadCallback, adCallback -> adCallback.onFailure(createAdError(bannerError, reason)));
    }

    @Override
    public void onAdImpression(@NonNull BannerView bannerView) {
        // Impressions and clicks use the callback from a successful load; before that, or after
        // onDestroy, they are dropped.
        Objects.onNotNull(bannerAdCallback, MediationBannerAdCallback::reportAdImpression);
    }

    @Override
    public void onAdClicked(@NonNull BannerView bannerView) {
        // A click is reported as the ad opening, a click and the user leaving the application, in
        // that order.
        Objects.onNotNull(bannerAdCallback, MediationBannerAdCallback::onAdOpened);
        Objects.onNotNull(bannerAdCallback, MediationBannerAdCallback::reportAdClicked);
        Objects.onNotNull(bannerAdCallback, MediationBannerAdCallback::onAdLeftApplication);
    }

    @Override
    public void onAdTTLExpired(@NonNull BannerView bannerView) {
        // Expiry is reported through the load callback as an invalid request failure rather than
        // through the banner callback.
        Objects.onNotNull(mediationAdLoadCallback, mediationAdLoadCallback -> mediationAdLoadCallback.onFailure(SMAAdError.createInvalidRequestError("Smaato banner ad expired.")));
    }

    public void onDestroy() {
        // The listener is detached before destroy so the view sends no further events here, then
        // every reference is cleared, which makes later listener calls no-ops.
        if (bannerView != null) {
            bannerView.setEventListener(null);
            bannerView.destroy();
        }
        mediationAdLoadCallback = null;
        bannerAdCallback = null;
        bannerView = null;
    }
}
