// Stand-in for the next-gen Google Mobile Ads SDK (com.google.android.libraries.ads.mobile.sdk), not
// served by the registry. No banner is ever filled, so none is made; the class carries the members the app calls.
package com.google.android.libraries.ads.mobile.sdk.banner;

import android.app.Activity;
import android.view.View;
import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo;

public class BannerAd {
    private BannerAdEventCallback adEventCallback;
    private View view;

    protected BannerAd() {}

    public void setAdEventCallback(BannerAdEventCallback callback) { adEventCallback = callback; }

    public BannerAdEventCallback getAdEventCallback() { return adEventCallback; }

    public View getView(Activity activity) {
        if (view == null) view = new View(activity);
        return view;
    }

    public ResponseInfo getResponseInfo() { return new ResponseInfo(); }

    public boolean isCollapsible() { return false; }

    public void destroy() { adEventCallback = null; }
}
