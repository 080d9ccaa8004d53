// Stand-in for the next-gen Google Mobile Ads SDK (com.google.android.libraries.ads.mobile.sdk), not
// served by the registry.
package com.google.android.libraries.ads.mobile.sdk.iconad;

import com.google.android.libraries.ads.mobile.sdk.common.AdChoicesPlacement;
import com.google.android.libraries.ads.mobile.sdk.common.BaseRequest;

public class IconAdRequest extends BaseRequest {
    private final boolean imageLoadingDisabled;
    private final AdChoicesPlacement adChoicesPlacement;

    IconAdRequest(Builder b) {
        super(b.adUnitId, null);
        imageLoadingDisabled = b.imageLoadingDisabled;
        adChoicesPlacement = b.adChoicesPlacement;
    }

    public boolean isImageLoadingDisabled() { return imageLoadingDisabled; }

    public AdChoicesPlacement getAdChoicesPlacement() { return adChoicesPlacement; }

    public static class Builder {
        final String adUnitId;
        boolean imageLoadingDisabled;
        AdChoicesPlacement adChoicesPlacement = AdChoicesPlacement.TOP_RIGHT;

        public Builder(String adUnitId) { this.adUnitId = adUnitId; }

        public Builder disableImageLoading() { imageLoadingDisabled = true; return this; }

        public Builder setAdChoicesPlacement(AdChoicesPlacement placement) { adChoicesPlacement = placement; return this; }

        public IconAdRequest build() { return new IconAdRequest(this); }
    }
}
