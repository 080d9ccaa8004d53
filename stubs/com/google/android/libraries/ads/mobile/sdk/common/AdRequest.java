// Stand-in for the next-gen Google Mobile Ads SDK (com.google.android.libraries.ads.mobile.sdk), not
// served by the registry.
package com.google.android.libraries.ads.mobile.sdk.common;

import android.os.Bundle;

public class AdRequest extends BaseRequest {
    protected AdRequest(String adUnitId, Bundle extras) { super(adUnitId, extras); }

    public static class Builder {
        private final String adUnitId;
        private Bundle extras;

        public Builder(String adUnitId) { this.adUnitId = adUnitId; }

        public Builder setGoogleExtrasBundle(Bundle extras) { this.extras = extras; return this; }

        public AdRequest build() { return new AdRequest(adUnitId, extras); }
    }
}
