/*
 * Shows banner, native, app-open and interstitial ads only after three checks pass: the enabled
 * flag, a cached consent answer from the User Messaging Platform, and the initialized flag. It
 * then takes a loader from placementAds, polls the matching preloader for a ready ad and posts the
 * display work to the UI thread. Loaders are keyed by the placement name plus a format suffix, or
 * by fixed keys for app-open and interstitial ads. setEnabled moves the manager between starting
 * work and stopping it: it launches ManagerTask or restarts loaders, or it cancels refreshJob and
 * releases loaders. Coroutines run on Dispatchers.Default under a SupervisorJob, so a failing
 * child does not cancel its siblings.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import co.solvaza.library.managers.adspreloading.data.Mediation
import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd
import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAdPreloader
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdPreloader
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoadResult
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdPreloader
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AdsManager(context: Application, appId: String) : AdsAdapter {

    /**
     * Passed with mediation to AdsSupport.applyMediation each time reloadAds runs with consent; it
     * is ignored while mediation is null.
     */
    @Volatile
    var mediationPair: Pair<Any, Any>? = null
    @Volatile
    var mediation: Mediation? = null
    /**
     * Null means the consent answer has not been read yet; checkConsent fills it and
     * requestConsent resets it to null so it is read again.
     */
    @Volatile
    var canRequestAds: Boolean? = null
    var context: Context = context
    /**
     * Volatile so a value written by setEnabled on one thread is seen by show calls on another;
     * while false, every show method reports no ad.
     */
    @Volatile
    @JvmField
    var enabled: Boolean = true
    /**
     * Holds the job launched by setEnabled; it is cancelled before a new one starts and when ads
     * are switched off, so at most one such job is tracked.
     */
    @Volatile
    var refreshJob: Job? = null
    val appId = appId
    val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    /**
     * Keys look like "home_banner", "home_native", "aoa_main_open" or "inter_all_inter"; the
     * concurrent map allows lookups and updates from different threads.
     */
    val placementAds = ConcurrentHashMap<String, AdLoader>()
    val adCache = ConcurrentHashMap<String, Any>()
    val pendingAds = ConcurrentHashMap<String, Any>()
    val loading = AtomicBoolean(false)
    /**
     * Until this is true, the show methods return no ad and setEnabled launches ManagerTask
     * instead of restarting loaders.
     */
    val initialized = AtomicBoolean(false)
    val adEvents = EventFlows.create(1)

    /**
     * Lazily caches the consent answer: the first call with a null cache asks UMP and stores the
     * result, and later calls return the stored value without a new query.
     */
    fun checkConsent(): Boolean {
        var result = canRequestAds
        if (result == null) {
            val appContext = context
            val source = UserMessagingPlatform.getConsentInformation(appContext)
            val allowed = source.canRequestAds()
            canRequestAds = allowed
            result = allowed
        }
        return result
    }

    /**
     * Returns false when ads are disabled or consent is missing; otherwise applies any mediation
     * config and returns whatever ReloadAdsTask yields on Dispatchers.Default.
     */
    suspend fun reloadAds(): Any? {
        val enabled = this.enabled
        if (enabled) {
            val consent = checkConsent()
            if (consent) {
                val m = this.mediation
                if (m != null) {
                    AdsSupport.applyMediation(this, m, this.mediationPair)
                }
                val task = ReloadAdsTask(this, null)
                return withContext(Dispatchers.Default, task as suspend CoroutineScope.() -> Any?)
            }
        }
        return false
    }

    /**
     * Releases every loader in the order IntradayComparator(26) gives, but leaves them in
     * placementAds; it does nothing while disabled.
     */
    fun destroyAds() {
        val enabled = this.enabled
        if (!enabled) {
            return
        }
        val collection = this.placementAds.values
        val comparator = IntradayComparator(26)
        val sorted = collection.sortedWith(comparator)
        val iterator = sorted.iterator()
        while (iterator.hasNext()) {
            val ads = iterator.next()
            ads.release()
        }
    }

    /**
     * Disabling, or enabling without consent, both take the stop path at the bottom of this
     * method.
     */
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        if (enabled) {
            val consent = checkConsent()
            if (consent) {
                val initialized = this.initialized
                if (!initialized.get()) {

                    val j = this.refreshJob
                    if (j != null) {
                        j.cancel(null)
                    }
                    val task = ManagerTask(this, null, 22)
                    val job = this.scope.launch(block = task as suspend CoroutineScope.() -> Unit)
                    this.refreshJob = job
                    return
                }
                // Already initialized, so each loader is reactivated and restarted in comparator
                // order.
                val placementAds = this.placementAds.values

                val list = placementAds.sortedWith(IntradayComparator(26))

                val iterator = list.iterator()
                while (iterator.hasNext()) {
                    val ads = iterator.next()
                    ads.setActive(true)
                    ads.startLoading()
                }
                return
            }
        }
        // Stop path: the job is cancelled and cleared, and each loader is deactivated and
        // released. Banner loaders also have their refresh stopped first.
        val j = this.refreshJob
        if (j != null) {
            j.cancel(null)
        }
        this.refreshJob = null
        val placementAds = this.placementAds.values

        for (ads in placementAds) {
            ads.setActive(false)
            val banner = ads as? BannerLoader
            if (banner != null) {
                val stopRefresh = BannerAction(banner, 2)
                SafeCall.run("stopRefreshBannerAds", stopRefresh)
            }

            ads.release()
        }

        // Release comes before this; an initialized manager then asks every loader to preload
        // again.
        val initialized = this.initialized
        if (!initialized.get()) {
            return
        }
        val placementAds1 = this.placementAds.values


        for (ads in placementAds1) {
            ads.preload()
        }
    }

    /**
     * onAdsPoll receives false when a gate fails or the show attempt throws. A placement "home" is
     * looked up as "home_banner".
     */
    fun showBanner(
        activity: Activity,
        adContainer: ViewGroup,
        placementName: String,
        extraInfo: Map<Any, Any>,
        onAdsPoll: Function1<Boolean, Unit>
    ) {
        val enabled = this.enabled
        if (!enabled) {
            onAdsPoll.invoke(false)
            return
        }
        val consent = checkConsent()
        if (!consent) {
            onAdsPoll.invoke(false)
            return
        }
        val initialized = this.initialized
        if (!initialized.get()) {
            onAdsPoll.invoke(false)
            return
        }
        val cacheKey = placementName + "_banner"
        val banner = this.placementAds.get(cacheKey) as? BannerLoader
        if (banner == null) {
            return
        }
        if (!banner.enabled) {
            return
        }
        // A preloadCount of 0 means nothing is pooled, so the banner is loaded directly through
        // loadAd2.
        val preloadCount = banner.preloadCount
        if (preloadCount == 0) {
            banner.loadAd2(activity, adContainer, placementName, extraInfo, onAdsPoll)
            return
        }
        try {
            val lock = banner.lock
            // The poll runs under banner.lock so that two polls for the same loader do not run
            // interleaved.
            val bannerAd: BannerAd? = synchronized(lock) {
                BannerAdPreloader.pollAd(banner.adUnitId)
            }
            if (bannerAd != null) {
                val showAction = ShowBannerAction(banner, placementName, adContainer, bannerAd, activity, onAdsPoll, extraInfo)
                activity.runOnUiThread(showAction)
                return
            }
            // The preload pool was empty, so this falls back to a direct load.
            banner.loadAd2(activity, adContainer, placementName, extraInfo, onAdsPoll)
            return
        } catch (e: Exception) {
        }
        onAdsPoll.invoke(false)
    }

    /**
     * onResult receives a NativeAd only when the preloader returns NativeAdSuccess; any other
     * result, a disabled loader or an exception gives null.
     */
    fun showNative(
        placementName: String,
        extraInfo: Map<Any, Any>,
        onResult: Function1<NativeAd?, Unit>
    ) {
        val enabled = this.enabled
        if (!enabled) {
            onResult.invoke(null)
            return
        }
        val consent = checkConsent()
        if (!consent) {
            onResult.invoke(null)
            return
        }
        val initialized = this.initialized
        if (!initialized.get()) {
            onResult.invoke(null)
            return
        }
        val cacheKey = placementName + "_native"
        val nativeAdPreloader2 = this.placementAds.get(cacheKey) as? NativeAdPreloader2
        if (nativeAdPreloader2 == null) {
            return
        }
        val adUnitId = nativeAdPreloader2.adUnitId
        try {
            if (!nativeAdPreloader2.enabled) {
                onResult.invoke(null)
                return
            }
            val result = NativeAdPreloader.pollAd(adUnitId)
            if (result is NativeAdLoadResult.NativeAdSuccess) {
                // Placement info, tracking and the event callback are attached before the ad
                // reaches the caller, so events fired after display carry this placement's
                // extraInfo.
                nativeAdPreloader2.updatePlacement(AdKeys.placementInfo(placementName, adUnitId))
                val ad = result.ad
                nativeAdPreloader2.trackAd(ad)
                val callback = NativeAdEventCallback(nativeAdPreloader2, extraInfo, ad)
                ad.setAdEventCallback(callback)
                onResult.invoke(ad)
                return
            }
            onResult.invoke(null)
        } catch (e: Exception) {
            onResult.invoke(null)
        }
    }

    /**
     * Returns true only when a preloaded app-open ad was polled. The fixed key "aoa_main_open"
     * names the single app-open loader.
     */
    fun showAppOpen(
        activity: AppCompatActivity,
        extraInfo: Map<Any, Any>,
        onDismiss: Function0<Unit>
    ): Boolean {
        val enabled = this.enabled
        if (!enabled) {
            return false
        }
        val consent = checkConsent()
        if (!consent) {
            return false
        }
        val initialized = this.initialized
        if (!initialized.get()) {
            return false
        }
        val appOpenLoader = this.placementAds.get("aoa_main_open") as? OpenAdLoader
        if (appOpenLoader == null) {
            return false
        }
        val enabled2 = appOpenLoader.enabled
        if (!enabled2) {
            return false
        }
        try {
            val adUnitId = appOpenLoader.adUnitId
            val appOpenAd2: AppOpenAd? = AppOpenAdPreloader.pollAd(adUnitId)

            // The UI action is posted even when the poll returned null, so it also runs with no
            // ad.
            val showAction = UiAction(appOpenAd2, appOpenLoader, activity, extraInfo, onDismiss, 4)
            activity.runOnUiThread(showAction)
            if (appOpenAd2 != null) {
                return true
            }
        } catch (e: Exception) {
        }
        return false
    }

    /** The interstitial shown when a store closes; a store closed during onboarding shows none. */
    fun showCloseAds(act: Activity, product: AdsSkuPayload?) {
        if (product == AdsSkuPayload.ONBOARD) return
        // Non-silent interstitial tagged with position "closeDS".
        showInterstitial(act, false, mutableMapOf("position" to "closeDS"), InterstitialCallback(0))
    }

    /**
     * Returns without calling adsCallBack when a gate fails or no loader is stored under
     * "inter_all_inter". The show action runs on the calling thread.
     */
    fun showInterstitial(
        activity: Activity,
        isSilent: Boolean,
        extraInfo: Map<Any, Any>,
        adsCallBack: InterstitialCallback
    ) {
        val enabled = this.enabled
        if (!enabled) return
        val consent = checkConsent()
        if (!consent) return
        val initialized = this.initialized
        if (!initialized.get()) return
        val interLoader = this.placementAds.get("inter_all_inter") as? InterstitialLoader
        if (interLoader == null) return
        val showAction = ShowInterstitialAction(interLoader, isSilent, activity, adsCallBack, extraInfo)
        try {
            showAction.invoke()
        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * UMP is queried only when isTestMode and isGdprApplied are both true. For example, isTestMode
     * false with isGdprApplied true calls onSuccess at once with no UMP request.
     */
    fun requestConsent(
        activity: Activity,
        isTestMode: Boolean,
        isGdprApplied: Boolean,
        retryCount: Int,
        onFailure: ConsentFailureCallback,
        onSuccess: ConsentSuccessCallback
    ) {
        val consentRequired = isTestMode && isGdprApplied
        if (!consentRequired) {
            onSuccess.invoke()
            return
        }
        val source = UserMessagingPlatform.getConsentInformation(activity)
        val allowed = source.canRequestAds()
        // Consent is already granted, so the cached answer is cleared to make the next
        // checkConsent read the new state.
        if (allowed) {
            canRequestAds = null
            onSuccess.invoke()
            return
        }
        val debugSettings = ConsentRequestParameters.Builder()
        val build = debugSettings
            .setTagForUnderAgeOfConsent(false)
            .build()
        // Both listeners receive the callbacks; the error listener also gets retryCount.
        val updateListener = ConsentUpdateListener(source, this, onSuccess, activity, onFailure, 2)
        source.requestConsentInfoUpdate(activity, build, updateListener, ConsentErrorListener(retryCount, this, activity, onFailure, onSuccess))
    }

    /**
     * Checks only initialized, not enabled or consent. If no loader is stored for the
     * native_onboard key, nothing happens.
     */
    override fun loadOnboardingNativeAd() {
        val placementName = "native_onboard"
        val format = AdFormat.NATIVE
        val initialized = this.initialized
        if (!initialized.get()) {
            return
        }
        val cacheKey = AdKeys.cacheKey(placementName, format)
        val ads = this.placementAds.get(cacheKey)
        ads?.preload()
    }
}
