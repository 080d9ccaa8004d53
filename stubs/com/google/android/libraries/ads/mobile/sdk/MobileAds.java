// Stand-in for the next-gen Google Mobile Ads SDK (com.google.android.libraries.ads.mobile.sdk), not
// served by the registry. Initialization completes at once; no ad is ever filled.
package com.google.android.libraries.ads.mobile.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationConfig;
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationStatus;
import com.google.android.libraries.ads.mobile.sdk.initialization.OnAdapterInitializationCompleteListener;

public final class MobileAds {
    private static volatile InitializationStatus status;

    private MobileAds() {}

    public static void initialize(Context context, InitializationConfig config, OnAdapterInitializationCompleteListener listener) {
        InitializationStatus done = new InitializationStatus();
        status = done;
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onAdapterInitializationComplete(done));
    }

    public static InitializationStatus getInitializationStatus() { return status; }
}
