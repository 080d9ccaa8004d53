// Stand-in for the next-gen Google Mobile Ads SDK (com.google.android.libraries.ads.mobile.sdk), not
// served by the registry. A plain FrameLayout: every load ends with no fill through the callback.
package com.google.android.libraries.ads.mobile.sdk.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.common.Preloads;

public class AdView extends FrameLayout {
    private BannerAd ad;

    public AdView(Context context) { super(context); }

    public AdView(Context context, AttributeSet attrs) { super(context, attrs); }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void loadAd(BannerAdRequest request, AdLoadCallback<BannerAd> callback) {
        Preloads.REQUESTS.add("load banner");
        // Every load here ends in a posted no-fill and is logged as "load banner", whereas the
        // real AdView fetches an ad and can call onAdLoaded.
        if (callback != null) Preloads.post(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }

    public void registerBannerAd(BannerAd ad, android.app.Activity activity) {
        this.ad = ad;
        removeAllViews();
        addView(ad.getView(activity));
    }

    public BannerAd getBannerAd() { return ad; }

    public void destroy() {
        if (ad != null) ad.destroy();
        ad = null;
        removeAllViews();
    }
}
