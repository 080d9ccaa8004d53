// Stand-in for the next-gen Google Mobile Ads SDK (com.google.android.libraries.ads.mobile.sdk), not
// served by the registry. No full-screen ad is ever filled: a load ends with no fill.
package com.google.android.libraries.ads.mobile.sdk.appopen;

import android.app.Activity;
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.common.Preloads;

public class AppOpenAd {
    private AppOpenAdEventCallback adEventCallback;

    protected AppOpenAd() {}

    public static void load(AdRequest request, AdLoadCallback<AppOpenAd> callback) {
        Preloads.REQUESTS.add("load app_open");
        Preloads.post(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }

    public void setAdEventCallback(AppOpenAdEventCallback callback) { adEventCallback = callback; }

    public AppOpenAdEventCallback getAdEventCallback() { return adEventCallback; }

    /** An ad that was never filled cannot show. */
    public void show(Activity activity) {
        AppOpenAdEventCallback cb = adEventCallback;
        if (cb != null) cb.onAdFailedToShowFullScreenContent(new FullScreenContentError(0, "The ad is not ready."));
    }

    public void destroy() { adEventCallback = null; }
}
