// Stand-in for the next-gen Google Mobile Ads SDK (com.google.android.libraries.ads.mobile.sdk), not
// served by the registry. This helper is the stand-in's own: the preloaders of each format share it. A preload never
// fills: its callback gets no-fill, polls find nothing.
package com.google.android.libraries.ads.mobile.sdk.common;

import android.os.Handler;
import android.os.Looper;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Preloads {
    /** Every load and poll that reached the SDK, in order ("poll interstitial <id>", "load banner"). */
    public static final List<String> REQUESTS = new CopyOnWriteArrayList<>();

    private final Map<String, PreloadConfiguration> running = new ConcurrentHashMap<>();

    public boolean start(String preloadId, PreloadConfiguration config, PreloadCallback callback) {
        if (running.putIfAbsent(preloadId, config) != null) return false;
        if (callback != null) {
            post(() -> callback.onAdFailedToPreload(preloadId, LoadAdError.noFill()));
        }
        return true;
    }

    public boolean isAdAvailable(String preloadId) { return false; }

    public PreloadConfiguration getConfiguration(String preloadId) { return running.get(preloadId); }

    public boolean destroy(String preloadId) { return running.remove(preloadId) != null; }

    public void destroyAll() { running.clear(); }

    /** Load callbacks come on the main thread. */
    public static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }
}
