// Stand-in for the next-gen Google Mobile Ads SDK (com.google.android.libraries.ads.mobile.sdk), not
// served by the registry.
package com.google.android.libraries.ads.mobile.sdk.nativead;

import android.os.Bundle;
import com.google.android.libraries.ads.mobile.sdk.common.AdChoicesPlacement;
import com.google.android.libraries.ads.mobile.sdk.common.BaseRequest;
import java.util.ArrayList;
import java.util.List;

public class NativeAdRequest extends BaseRequest implements NativeRequest {
    private final List<NativeAd.NativeAdType> nativeAdTypes;
    private final boolean imageDownloadingDisabled;
    private final AdChoicesPlacement adChoicesPlacement;

    NativeAdRequest(Builder b) {
        super(b.adUnitId, b.extras);
        nativeAdTypes = b.types;
        imageDownloadingDisabled = b.imageDownloadingDisabled;
        adChoicesPlacement = b.adChoicesPlacement;
    }

    public List<NativeAd.NativeAdType> getNativeAdTypes() { return nativeAdTypes; }

    public boolean isImageDownloadingDisabled() { return imageDownloadingDisabled; }

    public AdChoicesPlacement getAdChoicesPlacement() { return adChoicesPlacement; }

    public static class Builder {
        final String adUnitId;
        final List<NativeAd.NativeAdType> types;
        Bundle extras;
        boolean imageDownloadingDisabled;
        AdChoicesPlacement adChoicesPlacement = AdChoicesPlacement.TOP_RIGHT;

        public Builder(String adUnitId, List<NativeAd.NativeAdType> nativeAdTypes) {
            this.adUnitId = adUnitId;
            this.types = new ArrayList<>(nativeAdTypes);
        }

        public Builder disableImageDownloading() { imageDownloadingDisabled = true; return this; }

        public Builder setAdChoicesPlacement(AdChoicesPlacement placement) { adChoicesPlacement = placement; return this; }

        public Builder setGoogleExtrasBundle(Bundle extras) { this.extras = extras; return this; }

        public NativeAdRequest build() { return new NativeAdRequest(this); }
    }
}
