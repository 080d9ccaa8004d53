// Stand-in for the next-gen Google Mobile Ads SDK (com.google.android.libraries.ads.mobile.sdk), not
// served by the registry.
package com.google.android.libraries.ads.mobile.sdk.common;

import android.os.Bundle;

public class BaseRequest {
    private final String adUnitId;
    private final Bundle googleExtrasBundle;

    protected BaseRequest(String adUnitId, Bundle googleExtrasBundle) {
        this.adUnitId = adUnitId;
        this.googleExtrasBundle = googleExtrasBundle == null ? new Bundle() : googleExtrasBundle;
    }

    public String getAdUnitId() { return adUnitId; }

    public Bundle getGoogleExtrasBundle() { return googleExtrasBundle; }
}
