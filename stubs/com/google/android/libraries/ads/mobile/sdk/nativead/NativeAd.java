// Stand-in for the next-gen Google Mobile Ads SDK (com.google.android.libraries.ads.mobile.sdk), not
// served by the registry. No native ad is ever filled; the class carries the assets and members the app reads.
package com.google.android.libraries.ads.mobile.sdk.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo;

public class NativeAd {
    public enum NativeAdType { NATIVE, CUSTOM_NATIVE }

    /** An image asset. */
    public static class Image {
        private final Drawable drawable;
        private final Uri uri;
        private final double scale;

        public Image(Drawable drawable, Uri uri, double scale) { this.drawable = drawable; this.uri = uri; this.scale = scale; }

        public Drawable getDrawable() { return drawable; }

        public Uri getUri() { return uri; }

        public double getScale() { return scale; }
    }

    private NativeAdEventCallback adEventCallback;
    protected String headline, body, callToAction, price, store, advertiser;
    protected Image icon;
    protected MediaContent mediaContent;

    protected NativeAd() {}

    public String getHeadline() { return headline; }

    public String getBody() { return body; }

    public String getCallToAction() { return callToAction; }

    public String getPrice() { return price; }

    public String getStore() { return store; }

    public String getAdvertiser() { return advertiser; }

    public Image getIcon() { return icon; }

    public MediaContent getMediaContent() { return mediaContent; }

    /**
     * A new ResponseInfo on every call, tied to no load; in the SDK it describes the response that
     * filled the ad.
     */
    public ResponseInfo getResponseInfo() { return new ResponseInfo(); }

    public void setAdEventCallback(NativeAdEventCallback callback) { adEventCallback = callback; }

    public NativeAdEventCallback getAdEventCallback() { return adEventCallback; }

    public void destroy() { adEventCallback = null; }
}
