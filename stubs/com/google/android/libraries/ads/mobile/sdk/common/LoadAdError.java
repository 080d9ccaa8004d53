// Stand-in for the next-gen Google Mobile Ads SDK (com.google.android.libraries.ads.mobile.sdk), not
// served by the registry.
package com.google.android.libraries.ads.mobile.sdk.common;

public class LoadAdError extends AdError {
    public static final class ErrorCode {
        public static final int INTERNAL_ERROR = 0;
        public static final int INVALID_REQUEST = 1;
        public static final int NETWORK_ERROR = 2;
        public static final int NO_FILL = 3;
        private ErrorCode() {}
    }

    public LoadAdError(int code, String message) { super(code, message); }

    public ResponseInfo getResponseInfo() { return null; }

    /** The one answer every request gets here. */
    public static LoadAdError noFill() { return new LoadAdError(ErrorCode.NO_FILL, "No fill."); }
}
