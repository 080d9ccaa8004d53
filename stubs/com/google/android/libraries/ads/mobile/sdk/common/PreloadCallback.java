// Stand-in for the next-gen Google Mobile Ads SDK (com.google.android.libraries.ads.mobile.sdk), not
// served by the registry.
package com.google.android.libraries.ads.mobile.sdk.common;

public interface PreloadCallback {
    default void onAdPreloaded(String preloadId, ResponseInfo responseInfo) {}

    default void onAdFailedToPreload(String preloadId, LoadAdError adError) {}

    default void onAdsExhausted(String preloadId) {}
}
