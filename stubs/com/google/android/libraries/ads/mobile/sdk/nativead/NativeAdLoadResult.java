// Stand-in for the next-gen Google Mobile Ads SDK (com.google.android.libraries.ads.mobile.sdk), not
// served by the registry.
package com.google.android.libraries.ads.mobile.sdk.nativead;

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

public abstract class NativeAdLoadResult {
    NativeAdLoadResult() {}

    public static final class NativeAdSuccess extends NativeAdLoadResult {
        private final NativeAd ad;

        public NativeAdSuccess(NativeAd ad) { this.ad = ad; }

        public NativeAd getAd() { return ad; }
    }

    public static final class Failure extends NativeAdLoadResult {
        private final LoadAdError error;

        public Failure(LoadAdError error) { this.error = error; }

        public LoadAdError getError() { return error; }
    }
}
