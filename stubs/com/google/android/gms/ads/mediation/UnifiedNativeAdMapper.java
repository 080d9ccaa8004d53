// Stand-in for the Google Mobile Ads mediation API (com.google.android.gms.ads, play-services-ads-api),
// not served by the registry; the Smaato AdMob adapter in the sources is written against it. It keeps the assets the adapter sets.
package com.google.android.gms.ads.mediation;

import android.view.View;
import com.google.android.gms.ads.nativead.NativeAd;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class UnifiedNativeAdMapper {
    private String headline, body, callToAction, advertiser, store, price;
    private Double starRating;
    private List<NativeAd.Image> images = new ArrayList<>();
    private NativeAd.Image icon;
    private boolean overrideClickHandling, overrideImpressionRecording;

    public void setHeadline(String v) { headline = v; }
    public String getHeadline() { return headline; }
    public void setBody(String v) { body = v; }
    public String getBody() { return body; }
    public void setCallToAction(String v) { callToAction = v; }
    public String getCallToAction() { return callToAction; }
    public void setAdvertiser(String v) { advertiser = v; }
    public String getAdvertiser() { return advertiser; }
    public void setStore(String v) { store = v; }
    public String getStore() { return store; }
    public void setPrice(String v) { price = v; }
    public String getPrice() { return price; }
    public void setStarRating(Double v) { starRating = v; }
    public Double getStarRating() { return starRating; }
    public void setImages(List<NativeAd.Image> v) { images = v; }
    public List<NativeAd.Image> getImages() { return images; }
    public void setIcon(NativeAd.Image v) { icon = v; }
    public NativeAd.Image getIcon() { return icon; }
    public void setOverrideClickHandling(boolean v) { overrideClickHandling = v; }
    public boolean getOverrideClickHandling() { return overrideClickHandling; }
    public void setOverrideImpressionRecording(boolean v) { overrideImpressionRecording = v; }
    public boolean getOverrideImpressionRecording() { return overrideImpressionRecording; }

    public void trackViews(View containerView, Map<String, View> clickableAssetViews, Map<String, View> nonClickableAssetViews) {}

    public void untrackView(View view) {}

    public void recordImpression() {}

    public void handleClick(View view) {}
}
