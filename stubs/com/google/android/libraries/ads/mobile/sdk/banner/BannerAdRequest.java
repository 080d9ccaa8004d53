// Stand-in for the next-gen Google Mobile Ads SDK (com.google.android.libraries.ads.mobile.sdk), not
// served by the registry.
package com.google.android.libraries.ads.mobile.sdk.banner;

import android.os.Bundle;
import com.google.android.libraries.ads.mobile.sdk.common.BaseRequest;

public class BannerAdRequest extends BaseRequest {
    private final AdSize adSize;

    BannerAdRequest(String adUnitId, AdSize adSize, Bundle extras) {
        super(adUnitId, extras);
        this.adSize = adSize;
    }

    public AdSize getAdSize() { return adSize; }

    public static class Builder {
        private final String adUnitId;
        private final AdSize adSize;
        private Bundle extras;

        public Builder(String adUnitId, AdSize adSize) { this.adUnitId = adUnitId; this.adSize = adSize; }

        public Builder setGoogleExtrasBundle(Bundle extras) { this.extras = extras; return this; }

        public BannerAdRequest build() { return new BannerAdRequest(adUnitId, adSize, extras); }
    }
}
