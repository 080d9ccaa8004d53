// Stand-in for the next-gen Google Mobile Ads SDK (com.google.android.libraries.ads.mobile.sdk), not
// served by the registry. Preloads never fill.
package com.google.android.libraries.ads.mobile.sdk.banner;

import com.google.android.libraries.ads.mobile.sdk.common.PreloadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.PreloadConfiguration;
import com.google.android.libraries.ads.mobile.sdk.common.Preloads;

public final class BannerAdPreloader {
    private static final Preloads PRELOADS = new Preloads();

    private BannerAdPreloader() {}

    public static boolean start(String preloadId, PreloadConfiguration config, PreloadCallback callback) {
        return PRELOADS.start(preloadId, config, callback);
    }

    public static boolean start(String preloadId, PreloadConfiguration config) { return PRELOADS.start(preloadId, config, null); }

    /**
     * Always returns null and only logs the poll in Preloads.REQUESTS, whereas the real preloader
     * returns a ready banner when one is buffered.
     */
    public static BannerAd pollAd(String preloadId) { Preloads.REQUESTS.add("poll banner " + preloadId); return null; }

    public static boolean isAdAvailable(String preloadId) { return PRELOADS.isAdAvailable(preloadId); }

    public static boolean destroy(String preloadId) { return PRELOADS.destroy(preloadId); }

    public static void destroyAll() { PRELOADS.destroyAll(); }
}
