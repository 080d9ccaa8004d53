package unnamed

import android.util.Log
import co.solvaza.library.managers.adspreloading.data.Mediation
import com.google.android.libraries.ads.mobile.sdk.MobileAds
import com.google.android.libraries.ads.mobile.sdk.banner.AdSize
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Turns the mediation config into loaders: one per enabled-or-not placement, filed under
 * AdKeys.cacheKey. A placement already filed keeps its loader; its enabled flag is updated.
 */
object AdsSupport {
    @JvmStatic
    fun applyMediation(manager: AdsManager, mediation: Mediation, trigger: Pair<Any, Any>?) {
        for (p in mediation.placement) {
            val format = when (p.format.lowercase()) {
                "banner" -> AdFormat.BANNER
                "native" -> AdFormat.NATIVE
                "app_open", "app_open_ad", "open" -> AdFormat.APP_OPEN
                "interstitial", "inter" -> AdFormat.INTERSTITIAL
                else -> continue
            }
            // The ad unit with the highest priority is used.
            val adUnitId = p.adUnitId.maxByOrNull { it.priority }?.id ?: continue
            val key = AdKeys.cacheKey(p.name, format)
            val existing = manager.placementAds[key]
            if (existing != null) {
                existing.setActive(p.enable)
                continue
            }
            val loader: AdLoader = when (format) {
                AdFormat.BANNER -> {
                    val s = p.bannerSize
                    val size = if (s?.width != null && s.height != null) AdSize(s.width, s.height) else when (s?.preset) {
                        "LARGE_BANNER" -> AdSize.LARGE_BANNER
                        "MEDIUM_RECTANGLE" -> AdSize.MEDIUM_RECTANGLE
                        "FULL_BANNER" -> AdSize.FULL_BANNER
                        "LEADERBOARD" -> AdSize.LEADERBOARD
                        else -> AdSize.BANNER
                    }
                    BannerLoader(adUnitId, p.bufferSize, size, p.key, p.enable)
                }
                AdFormat.NATIVE -> NativeAdPreloader2(adUnitId, p.bufferSize, p.enable)
                AdFormat.APP_OPEN -> OpenAdLoader(adUnitId, p.enable)
                AdFormat.INTERSTITIAL -> InterstitialLoader(adUnitId, p.enable, trigger)
            }
            manager.placementAds[key] = loader
        }
    }
}

/** Event flows of the ads manager. */
object EventFlows {
    /** A flow that replays the last `replay` events to new collectors. */
    @JvmStatic
    fun create(replay: Int) = MutableSharedFlow<Any>(replay = replay)
}

/** Runs an action, logging a failure under its name instead of throwing. */
object SafeCall {
    @JvmStatic
    fun run(name: String, action: Runnable) {
        try {
            action.run()
        } catch (e: Exception) {
            Log.w("AdsManager", name, e)
        }
    }
}

/** Restarts preloading on every loader; answers true once started. */
class ReloadAdsTask(val manager: AdsManager, val completion: Any?) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        for (loader in manager.placementAds.values) {
            loader.release()
            loader.startLoading()
        }
        return true
    }
}

/**
 * The ads manager's start (kind 22): initializes the SDK with the app id, marks the manager
 * initialized and starts every loader; a placement that the config turned off stays off.
 */
class ManagerTask(val manager: AdsManager, val completion: Any?, val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        suspendCancellableCoroutine { cont ->
            MobileAds.initialize(manager.context, InitializationConfig.Builder(manager.appId).build()) { cont.resume(Unit) }
        }
        manager.initialized.set(true)
        for (loader in manager.placementAds.values.sortedWith(IntradayComparator(26))) {
            loader.startLoading()
        }
    }
}
