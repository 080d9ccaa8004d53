/*
 * Connects Smaato native ad loading to AdMob's mediation callbacks. loadAd builds a
 * NativeAdRequest and starts a load tied to a LifecycleAdapter, with this object as the
 * NativeAd.Listener. On success, an AdMobUnifiedAdMapper wrapping the renderer goes to the load
 * callback, and the MediationAdCallback that it returns then receives click and impression
 * reports. Impressions are held back until the mapper's view tracking calls
 * flushDeferredImpression, and the pending one is then posted to the main thread. onDestroy
 * destroys the lifecycle and clears both callback fields.
 */
package com.smaato.sdk.adapters.admob.nativead;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.smaato.sdk.core.AndroidsInjector;
import com.smaato.sdk.core.lifecycle.LifecycleAdapter;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.HandlerCompat;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.diinjection.Inject;
import com.smaato.sdk.nativead.NativeAd;
import com.smaato.sdk.nativead.NativeAdError;
import com.smaato.sdk.nativead.NativeAdRenderer;
import com.smaato.sdk.nativead.NativeAdRequest;

@SuppressWarnings("unchecked")
public class SMAAdMobNativeAd implements NativeAd.Listener {

    private static final String TAG = SMAAdMobNativeAd.class.getSimpleName();
    /**
     * Main-looper handler, used only to post the deferred impression report.
     */
    private final Handler handler = HandlerCompat.create(Looper.getMainLooper());
    /**
     * Passed to NativeAd.loadAd; it is resumed on each impression and destroyed in onDestroy.
     */
    private final LifecycleAdapter lifecycle = new LifecycleAdapter(this);
    /**
     * Stays true until flushDeferredImpression runs; while true, an impression only sets impressed
     * instead of being reported.
     */
    private boolean deferImpressionReport = true;
    /**
     * Remembers an impression that arrived before views were tracked, so the flush posts a single
     * report for it.
     */
    private boolean impressed = false;

    /**
     * Static and filled in lazily by logWarning.
     */
    @Inject private static Logger logger;

    /**
     * Set only by succeedLoad from the value that onSuccess returns, so clicks and impressions
     * before a successful load have no callback to reach.
     */
    private @Nullable MediationAdCallback mediationAdCallback;
    private @Nullable MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> mediationAdLoadCallback;


    public SMAAdMobNativeAd() {}

    public void loadAd(@NonNull final String adspaceId, final boolean shouldReturnUrlsForImageAssets,
                       @NonNull final MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> mediationAdLoadCallback) {
        // Stored before the load starts because the listener methods read this field when results
        // arrive.
        this.mediationAdLoadCallback = mediationAdLoadCallback;

        NativeAdRequest nativeAdRequest = NativeAdRequest.builder()
                .adSpaceId(adspaceId)
                .mediationAdapterVersion("20.3.0")
                .mediationNetworkSdkVersion("20.3.0")
                .mediationNetworkName("SMAAdMobSmaatoNativeAdapter")
                .shouldReturnUrlsForImageAssets(shouldReturnUrlsForImageAssets)
                .build();

        NativeAd.loadAd(lifecycle, nativeAdRequest, this);
    }

    @Override
    public void onAdClicked(@NonNull final NativeAd nativeAd) {
        Objects.onNotNull(mediationAdCallback, MediationAdCallback::reportAdClicked);
    }

    @Override
    public void onAdFailedToLoad(@NonNull final NativeAd nativeAd, @NonNull final NativeAdError error) {
        Objects.onNotNull(mediationAdLoadCallback, cb -> failLoad(error, "NativeAd failed to load.", cb));
        logWarning("NativeAd failed to load.");
    }

    @Override
    public void onAdImpressed(@NonNull final NativeAd nativeAd) {
        // The lifecycle is resumed before the impression is either deferred or reported.
        lifecycle.onResume();
        // Example: an impression before trackViews sets impressed to true and reports nothing;
        // once the flush has run, each later impression is reported at once.
        if (deferImpressionReport) {
            impressed = true;
        } else {
            reportImpression();
        }
    }

    @Override
    public void onAdLoaded(@NonNull final NativeAd nativeAd, @NonNull final NativeAdRenderer nativeAdRenderer) {
        // The registration is deferred to later.
        Objects.onNotNull(mediationAdLoadCallback, cb -> succeedLoad(nativeAdRenderer, cb));
    }

    /**
     * Clears both callbacks, so a result or event that arrives later has nothing to forward to.
     */
    public void onDestroy() {
        lifecycle.onDestroy();
        mediationAdCallback = null;
        mediationAdLoadCallback = null;
    }

    @Override
    public void onTtlExpired(@NonNull final NativeAd nativeAd) {
        // Expiry is reported as a load failure with INTERNAL_ERROR, which falls to the default
        // branch of createAdError and gives code 0.
        Objects.onNotNull(mediationAdLoadCallback, cb -> failExpired("NativeAd expired.", cb));
        logWarning("NativeAd expired.");
    }

    /**
     * Maps INVALID_REQUEST to 1, NETWORK_ERROR to 2 and NO_AD_AVAILABLE to 3. Every other error
     * becomes 0. The domain is
     * always "com.smaato.android.sdk".
     */
    private AdError createAdError(@NonNull NativeAdError nativeAdError, String message) {
        int errorType;
        switch (nativeAdError) {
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

    private void failLoad(NativeAdError nativeAdError, String message, MediationAdLoadCallback callback) {
        AdError adError = createAdError(nativeAdError, message);
        callback.onFailure(adError);
    }

    private void reportImpression() {
        Objects.onNotNull(mediationAdCallback, MediationAdCallback::reportAdImpression);
    }

    /**
     * Runs when the mapper tracks views; it turns deferral off and clears impressed before
     * posting, so a pending impression is reported once.
     */
    private void flushDeferredImpression() {
        deferImpressionReport = false;
        if (impressed) {
            impressed = false;
            handler.post(() -> {
                reportImpression();
            });
        }
    }

    private void succeedLoad(NativeAdRenderer nativeAdRenderer, MediationAdLoadCallback callback) {
        // The mapper gets flushDeferredImpression as its view-tracking hook, which ties impression
        // reporting to the moment AdMob hands over the views.
        mediationAdCallback = (MediationAdCallback) callback.onSuccess(new AdMobUnifiedAdMapper(nativeAdRenderer, this::flushDeferredImpression));
    }

    private void failExpired(String message, MediationAdLoadCallback callback) {
        callback.onFailure(createAdError(NativeAdError.INTERNAL_ERROR, message));
    }


    /**
     * Static injection is attempted only while logger is null; if it is still null afterwards, the
     * warning is dropped.
     */
    private static void logWarning(final String message) {
        if (logger == null) {
            AndroidsInjector.injectStatic(SMAAdMobNativeAd.class);
        }
        if (logger != null) {
            logger.warning(LogDomain.ADMOB, message);
        }
    }
}
