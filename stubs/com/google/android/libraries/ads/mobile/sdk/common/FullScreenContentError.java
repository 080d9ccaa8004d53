// Stand-in for the next-gen Google Mobile Ads SDK (com.google.android.libraries.ads.mobile.sdk), not
// served by the registry.
package com.google.android.libraries.ads.mobile.sdk.common;

public class FullScreenContentError extends AdError {
    public FullScreenContentError(int code, String message) { super(code, message); }
}
