// Stand-in for the Smaato SDK (com.smaato.sdk), not served by the registry. A plain FrameLayout: every load ends with NO_AD_AVAILABLE through the listener.
package com.smaato.sdk.banner.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.smaato.sdk.banner.ad.AutoReloadInterval;
import com.smaato.sdk.banner.ad.BannerAdSize;

public class BannerView extends FrameLayout {
    public interface EventListener {
        void onAdLoaded(BannerView bannerView);

        void onAdFailedToLoad(BannerView bannerView, BannerError bannerError);

        void onAdImpression(BannerView bannerView);

        void onAdClicked(BannerView bannerView);

        void onAdTTLExpired(BannerView bannerView);
    }

    private EventListener eventListener;
    private AutoReloadInterval autoReloadInterval = AutoReloadInterval.DEFAULT;
    private String mediationAdapterVersion, mediationNetworkSDKVersion, mediationNetworkName, adSpaceId;

    public BannerView(Context context) { super(context); }

    public BannerView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setEventListener(EventListener listener) { eventListener = listener; }

    /**
     * The interval is only stored here, and no reload is ever scheduled, whereas the SDK reloads
     * the banner at that interval.
     */
    public void setAutoReloadInterval(AutoReloadInterval interval) { autoReloadInterval = interval; }

    public AutoReloadInterval getAutoReloadInterval() { return autoReloadInterval; }

    public void setMediationAdapterVersion(String v) { mediationAdapterVersion = v; }

    public void setMediationNetworkSDKVersion(String v) { mediationNetworkSDKVersion = v; }

    public void setMediationNetworkName(String v) { mediationNetworkName = v; }

    public String getAdSpaceId() { return adSpaceId; }

    /**
     * The size and ad space are sent nowhere here, and no request is made, so no banner view is
     * ever shown, unlike the SDK.
     */
    public void loadAd(String adSpaceId, BannerAdSize bannerAdSize) {
        this.adSpaceId = adSpaceId;
        new Handler(Looper.getMainLooper()).post(() -> {
            EventListener l = eventListener;
            if (l != null) l.onAdFailedToLoad(this, BannerError.NO_AD_AVAILABLE);
        });
    }

    public void destroy() {
        eventListener = null;
        removeAllViews();
    }
}
