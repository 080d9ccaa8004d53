// Stand-in for the next-gen Google Mobile Ads SDK (com.google.android.libraries.ads.mobile.sdk), not
// served by the registry. Preloads never fill: a poll finds nothing.
package com.google.android.libraries.ads.mobile.sdk.rewarded;

import com.google.android.libraries.ads.mobile.sdk.common.PreloadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.PreloadConfiguration;
import com.google.android.libraries.ads.mobile.sdk.common.Preloads;

public final class RewardedAdPreloader {
    private static final Preloads PRELOADS = new Preloads();

    private RewardedAdPreloader() {}

    public static boolean start(String preloadId, PreloadConfiguration config, PreloadCallback callback) {
        return PRELOADS.start(preloadId, config, callback);
    }

    public static boolean start(String preloadId, PreloadConfiguration config) { return PRELOADS.start(preloadId, config, null); }

    /**
     * Always null here, and the poll is only recorded; the SDK returns a preloaded ad once one is
     * available.
     */
    public static RewardedAd pollAd(String preloadId) { Preloads.REQUESTS.add("poll rewarded " + preloadId); return null; }

    public static boolean isAdAvailable(String preloadId) { return PRELOADS.isAdAvailable(preloadId); }

    public static boolean destroy(String preloadId) { return PRELOADS.destroy(preloadId); }

    public static void destroyAll() { PRELOADS.destroyAll(); }
}
