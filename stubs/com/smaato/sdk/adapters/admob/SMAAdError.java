// Stand-in for the Smaato AdMob adapter library (com.smaato.sdk.adapters.admob), not served by the
// registry; the sources hold part of it, this file one of the classes they call that is missing.
package com.smaato.sdk.adapters.admob;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;

public final class SMAAdError {
    public static final String DOMAIN = "com.smaato.android.sdk";

    private SMAAdError() {}

    public static AdError createInvalidRequestError(String message) {
        return new AdError(AdRequest.ERROR_CODE_INVALID_REQUEST, message, DOMAIN);
    }
}
