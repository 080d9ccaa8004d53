// Stand-in for the Smaato SDK (com.smaato.sdk), not served by the registry. Every load ends with NO_AD_AVAILABLE through the listener.
package com.smaato.sdk.nativead;

import android.os.Handler;
import android.os.Looper;
import com.smaato.sdk.core.lifecycle.Lifecycle;

public class NativeAd {
    public interface Listener {
        void onAdLoaded(NativeAd nativeAd, NativeAdRenderer renderer);

        void onAdFailedToLoad(NativeAd nativeAd, NativeAdError error);

        void onAdImpressed(NativeAd nativeAd);

        void onAdClicked(NativeAd nativeAd);

        void onTtlExpired(NativeAd nativeAd);
    }

    private final NativeAdRequest request;

    NativeAd(NativeAdRequest request) { this.request = request; }

    public NativeAdRequest getRequest() { return request; }

    public static void loadAd(Lifecycle lifecycle, NativeAdRequest request, Listener listener) {
        NativeAd ad = new NativeAd(request);
        // The lifecycle is ignored in this stub; the Smaato SDK binds the ad's life to it.
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(ad, NativeAdError.NO_AD_AVAILABLE));
    }
}
