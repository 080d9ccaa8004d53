/*
 * Packs many small callbacks into one Consumer. The constructor captures a case number plus two
 * objects, and accept later combines them with the value it receives and runs the branch that the
 * case number selects. Most branches only cast the three values and forward them to a static
 * method of the type named in the branch comment. A few run their logic inline, such as logging
 * and redirecting a browser view, cancelling a posted runnable or building resize parameters. The
 * caller must pair each case number with objects of the types that branch casts to, or accept
 * throws ClassCastException.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.iab.omid.library.smaato.adsession.media.MediaEvents;
import com.smaato.sdk.adapters.admob.banner.SMAAdMobBannerViewAd;
import com.smaato.sdk.adapters.admob.interstitial.SMAAdMobInterstitialAd;
import com.smaato.sdk.adapters.admob.nativead.SMAAdMobNativeAd;
import com.smaato.sdk.adapters.admob.rewarded.SMAAdMobRewardedVideoAd;
import com.smaato.sdk.banner.view.BannerViewDelegate;
import com.smaato.sdk.banner.viewmodel.BannerViewModel;
import com.smaato.sdk.banner.widget.BannerError;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.browser.BrowserView;
import com.smaato.sdk.core.csm.Network;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.mvvm.view.SmaatoSdkViewDelegate;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.openmeasurement.OMVideoViewabilityTracker;
import com.smaato.sdk.core.openmeasurement.VideoProps;
import com.smaato.sdk.core.ui.AdContentView;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.webview.BaseWebViewClient;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.InterstitialError;
import com.smaato.sdk.interstitial.model.csm.InterstitialCsmAdLoader;
import com.smaato.sdk.interstitial.model.csm.InterstitialCsmBaseDelegate;
import com.smaato.sdk.nativead.NativeAdError;
import com.smaato.sdk.nativead.NativeAdRenderer;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.rewarded.model.csm.RewardedCsmAdLoader;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidOrientationProperties;
import com.smaato.sdk.richmedia.mraid.presenter.ResizeParams;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.video.vast.parser.ArrayXmlClassParser;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;
import com.smaato.sdk.video.vast.parser.VastBeaconParser;
import com.smaato.sdk.video.vast.tracking.VastEventTracker;
import com.smaato.sdk.video.vast.tracking.macro.PlayerState;
import com.smaato.sdk.video.vast.widget.element.VastElementException;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;

import java.util.ArrayList;
import java.util.List;

public final class LoadCallbackAction implements Consumer
{
    /**
     * Selects the branch in accept: values 0 to 28 each have their own branch, and any other
     * value, negative ones included, falls to the default branch.
     */
    public final int caseId;

    /**
     * Captured once and reused on every accept call; its required type depends on caseId, and in
     * cases 4, 10, 13 and 18 it is data such as an error, a Rect or a string rather than the
     * owning object.
     */
    public final Object target;
    public final Object argument;

    public LoadCallbackAction(int caseId, Object target, Object argument) {
        super();
        this.caseId = caseId;
        this.target = target;
        this.argument = argument;
    }


    /**
     * Runs once per delivered value; param is the only input that changes between calls, so one
     * instance can serve repeated events with the same captured pair.
     */
    @Override
    public final void accept(Object param) {
        switch (caseId){
            case 0: /*ArrayXmlClassParser*/{
                // Cases 0 and 27 share one shape: an ArrayList captured earlier plus the Exception
                // delivered as param.
                ArrayXmlClassParser.a((ArrayXmlClassParser) target, (ArrayList) argument, (Exception) param);
                return;
            }
            case 1: /*BannerViewDelegate*/{
                BannerViewDelegate.e((BannerViewDelegate) target, (AdContentView) argument,(BannerView) param);
                return;
            }
            case 2: /*BannerViewModel*/{
                BannerViewModel.l((BannerViewModel) target, (Consumer) argument, (Boolean) param);
                return;
            }
            case 3: /*BannerViewModel*/{
                BannerViewModel.i((BannerViewModel) target, (BannerError) argument, (BannerView) param);
                return;
            }
            case 4: /*BaseWebViewClient*/{
                // Here the error and the request are both captured, and the callback arrives as
                // param, so no owning object is passed.
                BaseWebViewClient.b((WebResourceError) target, (WebResourceRequest) argument,  (BaseWebViewClient.WebViewClientCallback) param);
                return;
            }
            case 5: /*BrowserController*/{
                BrowserController controller = (BrowserController) target;
                Intent intent = (Intent) argument;
                BrowserView view = (BrowserView) param;
                // The intent is logged before the redirect; a null intent throws
                // NullPointerException at toString before the view is touched.
                controller.presenter.logger.debug(LogDomain.BROWSER, "Redirecting to the external app: %s", intent.toString());
                view.redirectToExternalApp(intent);
                return;
            }
            case 6: /*BrowserController*/{
                BrowserController controller = (BrowserController) target;
                String other = (String) argument;
                BrowserView view = (BrowserView) param;
                controller.presenter.logger.debug(LogDomain.BROWSER, "Redirecting to other url: %s", other);
                BrowserModel model = controller.presenter.browserModel;
                // The url is checked before it is stored, so a null url leaves model.url
                // unchanged; a missing webView is only detected after model.url already holds the
                // new url.
                Objects.requireNonNull(other, "Parameter url cannot be null for BrowserModel::load");
                model.url = other;
                Objects.requireNonNull(model.webView).loadUrl(other);
                return;
            }
            case 7: /*PendingRunnable*/{
                PendingRunnable pendingRunnable = (PendingRunnable) target;
                Handler handler = (Handler) argument;
                Runnable runnable = (Runnable) param;
                // Removes the runnable if it is still queued, then clears scheduledRunnable so the
                // holder no longer reports a pending task; a repeated call removes nothing and
                // sets null again.
                handler.removeCallbacks(runnable);
                pendingRunnable.scheduledRunnable = null;
                return;
            }
            case 8: /*InterstitialCsmAdLoader*/{
                // Cases 8 and 15 both take a Network and an InterstitialCsmBaseDelegate, and the
                // rewarded loader reuses the interstitial delegate type.
                InterstitialCsmAdLoader.a((InterstitialCsmAdLoader) target, (Network) argument,(InterstitialCsmBaseDelegate) param);
                return;
            }
            case 9: /*RichMediaPresenter*/{
                RichMediaPresenter presenter = (RichMediaPresenter) target;
                MraidOrientationProperties properties = (MraidOrientationProperties) argument;
                RichMediaAdContentView view = (RichMediaAdContentView) param;
                // Uses the content view's Context at call time, so the properties apply to
                // whatever context hosts the view when the value arrives.
                presenter.mraidPresenter.orientationManager.applyOrientationProperties(view.getContext(), properties);
                return;
            }
            case 10: {
                Rect rect = (Rect) target;
                Rect rect2 = (Rect) argument;
                Consumer consumer = (Consumer) param;
                // Combines the two captured rects into a ResizeParams and hands it to the consumer
                // received as param; no resize is applied in this branch.
                ResizeParams resizeParams = new ResizeParams(rect, rect2);
                consumer.accept(resizeParams);
                return;
            }
            case 11: /*RichMediaPresenter*/{
                RichMediaPresenter presenter = (RichMediaPresenter) target;
                String string = (String) argument;
                BiConsumer biConsumer = (BiConsumer) param;
                // Expand properties are read when accept runs, not when the action is built, so
                // the consumer sees their latest values.
                biConsumer.accept(string, presenter.mraidPresenter.mraidJsProperties.getExpandProperties());
                return;
            }
            case 12: /*OMVideoViewabilityTracker*/{
                OMVideoViewabilityTracker.b((OMVideoViewabilityTracker) target, (VideoProps) argument, (MediaEvents) param);
                return;
            }
            case 13: /*RegistryXmlParser*/{
                // The string and the exception are both captured, and only the consumer arrives
                // through param.
                RegistryXmlParser.d((String) target, (Exception) argument, (Consumer) param);
                return;
            }
            case 14: /*RewardedAdEventListenerNotifications*/{
                RewardedAdEventListenerNotifications notifications = (RewardedAdEventListenerNotifications) target;
                Throwable throwable = (Throwable) argument;
                // The listener from param is passed first here, while in most neighbouring cases
                // the captured owner leads.
                RewardedAdEventListenerNotifications.c((EventListener) param, notifications, throwable);
                return;
            }
            case 15: /*RewardedCsmAdLoader*/{
                RewardedCsmAdLoader.c((RewardedCsmAdLoader) target, (Network) argument,(InterstitialCsmBaseDelegate) param);
                return;
            }
            case 16: /*RichMediaAdContentView*/{
                RichMediaAdContentView.b((RichMediaAdContentView) target, (RichMediaWebView) argument,(ResizeParams) param);
                return;
            }
            case 17: {
                com.smaato.sdk.richmedia.widget.g source = (com.smaato.sdk.richmedia.widget.g) target;
                String str = (String) argument;
                RichMediaWebView.Callback callback = (RichMediaWebView.Callback) param;
                // The clicked flag is read through source.a when accept runs and passed along with
                // the captured string.
                callback.handleMraidUrl(str, source.a.clicked);
                return;
            }
            case 18: /*SMAAdMobBannerViewAd*/{
                // The captured error and string go to the load callback; no ad object takes part
                // in this branch.
                SMAAdMobBannerViewAd.c((BannerError) target, (String) argument, (MediationAdLoadCallback) param);
                return;
            }
            case 19: /*SMAAdMobBannerViewAd*/{
                SMAAdMobBannerViewAd.d((SMAAdMobBannerViewAd) target, (BannerView) argument, (MediationAdLoadCallback) param);
                return;
            }
            case 20: /*SMAAdMobInterstitialAd*/{
                SMAAdMobInterstitialAd.a((SMAAdMobInterstitialAd) target, (InterstitialAd) argument, (MediationAdLoadCallback) param);
                return;
            }
            case 21: /*SMAAdMobNativeAd*/{
                SMAAdMobNativeAd.c((SMAAdMobNativeAd) target, (NativeAdRenderer) argument, (MediationAdLoadCallback) param);
                return;
            }
            case 22: /*SMAAdMobNativeAd*/{
                SMAAdMobNativeAd.b((SMAAdMobNativeAd) target, (NativeAdError) argument, (MediationAdLoadCallback) param);
                return;
            }
            case 23: /*SMAAdMobRewardedVideoAd*/{
                SMAAdMobRewardedVideoAd.d((SMAAdMobRewardedVideoAd) target, (RewardedInterstitialAd) argument, (MediationAdLoadCallback) param);
                return;
            }
            case 24: /*SmaatoSdkViewDelegate*/{
                SmaatoSdkViewDelegate delegate = (SmaatoSdkViewDelegate) target;
                AdContentView adContentView = (AdContentView) argument;
                Boolean value = (Boolean) param;
                // The Boolean from param is passed still boxed, so a null param reaches the static
                // method unchanged.
                SmaatoSdkViewDelegate.a(delegate, adContentView, value);
                return;
            }
            case 25: /*SmaatoSdkViewModel*/{
                SmaatoSdkViewModel viewModel = (SmaatoSdkViewModel) target;
                Consumer consumer = (Consumer) argument;
                SmaatoSdkViewModel.e(viewModel, consumer, (Boolean) param);
                return;
            }
            case 26: /*InterstitialAd*/{
                InterstitialAd ad = (InterstitialAd) target;
                InterstitialError error = (InterstitialError) argument;
                ((com.smaato.sdk.interstitial.EventListener)param).onAdError(ad, error);
                return;
            }
            case 27: /*VastBeaconParser*/{
                VastBeaconParser.a((VastBeaconParser) target, (ArrayList) argument, (Exception) param);
                return;
            }
            case 28: /*VastElementPresenterImpl*/{
                VastElementPresenterImpl presenter = (VastElementPresenterImpl) target;
                VastElementException vastElementException = (VastElementException) argument;
                VastElementPresenterImpl.a(presenter, vastElementException, (VastElementPresenter.Listener) param);
                return;
            }
            // Catches every caseId not matched above, so an unknown number is treated as a tracker
            // call and throws ClassCastException unless its objects happen to fit.
            default: /*VastEventTracker*/{
                VastEventTracker tracker = (VastEventTracker) target;
                PlayerState playerState = (PlayerState) argument;
                List list = (List) param;
                VastEventTracker.a(tracker, playerState, list);
                return;
            }
        }
    }
}
