// Stand-in for the next-gen Google Mobile Ads SDK (com.google.android.libraries.ads.mobile.sdk), not
// served by the registry. Every load ends with no fill.
package com.google.android.libraries.ads.mobile.sdk.nativead;

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.common.Preloads;

public final class NativeAdLoader {
    private NativeAdLoader() {}

    public static void load(NativeAdRequest request, NativeAdLoaderCallback callback) {
        Preloads.REQUESTS.add("load native");
        Preloads.post(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }
}
