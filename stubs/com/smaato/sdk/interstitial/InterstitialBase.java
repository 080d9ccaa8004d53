// Stand-in for the Smaato SDK (com.smaato.sdk), not served by the registry.
package com.smaato.sdk.interstitial;

import android.os.Handler;
import android.os.Looper;
import com.smaato.sdk.core.SmaatoSdk;

public class InterstitialBase {
    static volatile String mediationNetworkName, mediationNetworkSDKVersion, mediationAdapterVersion;

    protected InterstitialBase() {}

    public static void setMediationNetworkName(String v) { mediationNetworkName = v; }

    public static void setMediationNetworkSDKVersion(String v) { mediationNetworkSDKVersion = v; }

    public static void setMediationAdapterVersion(String v) { mediationAdapterVersion = v; }

    /** There is no ad server here: every request ends with no ad. */
    static void postNoAd(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }

    static String publisherId() { return SmaatoSdk.getPublisherId(); }
}
