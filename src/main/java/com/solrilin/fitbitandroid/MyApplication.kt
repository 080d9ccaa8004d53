/*
 * Sets up app-wide services at startup, tracks whether the app has gone to the background, and
 * applies remote config values to the ad, billing, quota and rating managers. Construction builds
 * the WorkManager configuration and a Freshchat event receiver; onCreate then starts the clients,
 * the ad SDK and the notification helper, and registers that receiver on local broadcasts. The
 * activity callbacks share one started-activity counter: onActivityStopped raises
 * openAdManager.isFromBackground when the app leaves the foreground, and onActivityResumed clears
 * it and may show an app-open ad. applyRemoteConfig turns the RemoteConfigDefaults pairs into
 * preferences, a SKU list, ad mediation, a home quota limit and rating thresholds.
 */
package com.solrilin.fitbitandroid

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.format.DateUtils
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.Configuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import co.solvaza.library.managers.BaseSharePreference
import co.solvaza.library.managers.adspreloading.data.Mediation
import co.solvaza.library.objects.IAPItem
import co.solvaza.library.objects.MyPair
import co.solvaza.library.objects.StoreConfigItem
import com.freshchat.consumer.sdk.Event
import com.freshchat.consumer.sdk.Freshchat
import com.freshchat.consumer.sdk.FreshchatMessage
import com.google.common.collect.ImmutableMap
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.smaato.sdk.core.Config
import com.smaato.sdk.core.SmaatoSdk
import com.smaato.sdk.core.log.LogLevel
import com.solrilin.fitbitandroid.base.BaseActivity
import com.solrilin.fitbitandroid.data.AppPreference
import com.solrilin.fitbitandroid.objects.DSTimerConfigItem
import com.solrilin.fitbitandroid.ui.directstore.DirectStoreAtLaunchManager
import com.solrilin.fitbitandroid.ui.splash.SplashActivity
import dagger.hilt.EntryPoints
import java.util.Locale
import javax.inject.Inject
import unnamed.AdsManager
import unnamed.AdsSupport
import unnamed.AppComponent
import unnamed.BaseContextInstaller
import unnamed.BillingManager
import unnamed.ChatManager
import unnamed.ErrorReporter
import unnamed.FitbitClient
import unnamed.NotificationHelper
import unnamed.OpenAdCallback
import unnamed.OpenAdManager
import unnamed.QuotaInfo
import unnamed.QuotaTracker
import unnamed.RatingManager
import unnamed.RatingThreshold
import unnamed.RatingThresholdHolder
import unnamed.RemoteConfigDefaults
import unnamed.Utils
import unnamed.WorkerFactoryImpl

class MyApplication : Hilt_MyApplication(), Application.ActivityLifecycleCallbacks,
    Configuration.Provider {
    /**
     * Built with a SupervisorJob, so one failing child coroutine does not cancel the others;
     * children run on Dispatchers.IO and are cancelled together in onTerminate.
     */
    private val applicationScope: CoroutineScope
    /**
     * Number of currently started activities, raised in onActivityStarted and lowered in
     * onActivityStopped; equal to initialValue means no activity is visible.
     */
    private var activityCount = initialValue

    @Inject
    lateinit var openAdManager: OpenAdManager

    @Inject
    lateinit var directStoreAtLaunchManager: DirectStoreAtLaunchManager

    @Inject
    lateinit var billingClientManager: BillingManager

    @Inject
    lateinit var ratingManager: RatingManager

    @Inject
    lateinit var appPreference: AppPreference

    @Inject
    lateinit var chatManager: ChatManager

    @Inject
    lateinit var quotaManager: QuotaTracker

    @Inject
    lateinit var optimizedAdsManager: AdsManager

    /**
     * Listens for Freshchat events delivered as local broadcasts and, at most once per calendar
     * day, follows a sent user message with a device-info footer message.
     */
    val receiver: BroadcastReceiver

    /**
     * Assigned once in the init block and never rebuilt, so the worker factories are fixed for the
     * life of the process.
     */
    override val workManagerConfiguration: Configuration

    init {
        val job = SupervisorJob()
        applicationScope = CoroutineScope(job + Dispatchers.IO)
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Broadcasts with no extras, or whose bundle holds no Freshchat event, are
                // ignored.
                val bundle = intent?.extras ?: return
                val event = Freshchat.getEventFromBundle(bundle) ?: return
                if (event.eventName == Event.EventName.FCEventMessageSent && !DateUtils.isToday(
                        appPreference.timeFCMessageSent
                    )
                ) {
                    // The timestamp is stored before the footer is sent. If that send raises
                    // another message-sent event, the check above then sees today's time and
                    // stops. A send that fails is not retried the same day.
                    appPreference.timeFCMessageSent = System.currentTimeMillis()
                    val versionCode = 143
                    val versionName = "5.8"
                    val androidOsVersion = Build.VERSION.RELEASE
                    // Uses the upper-cased ANDROID_ID. If the lookup throws or returns null, the
                    // literal text "IMEI" is sent instead.
                    val deviceID: String = try {
                        Settings.Secure.getString(
                            applicationContext.contentResolver, Settings.Secure.ANDROID_ID
                        )?.uppercase(Locale.getDefault())
                    } catch (ex: Exception) {
                        null
                    } ?: "IMEI"

                    val message = getString(
                        R.string.msg_footer_freschat,
                        versionName, versionCode, androidOsVersion, deviceID
                    )
                    Freshchat.sendMessage(
                        chatManager.context,
                        FreshchatMessage().setTag("fitbit_android").setMessage(message)
                    )
                }

            }
        }
        val builder = Configuration.Builder()
        val component = EntryPoints.get(this, AppMarker::class.java) as AppComponent
        // The keys are plain strings holding the two workers' fully qualified class names.
        // Renaming or moving those worker classes does not update these strings.
        val workerFactories = ImmutableMap.of(
            "com.solrilin.fitbitandroid.management.worker.DeleteScheduledAlarmWorker",
            component.deleteScheduledAlarmWorkerFactory,
            "com.solrilin.fitbitandroid.management.worker.ScheduleAlarmsWorker",
            component.scheduleAlarmsWorkerFactory
        )
        builder.setWorkerFactory(WorkerFactoryImpl(workerFactories))
        builder.setMinimumLoggingLevel(3)
        workManagerConfiguration = builder.build()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs once the base context is attached, which Android does before onCreate, so whatever
        // install sets up is already in place for the whole of onCreate.
        BaseContextInstaller.install(this)
    }

    interface AppMarker

    override fun onCreate() {
        super.onCreate()
        // switch the default mode to 1 and re-apply it to every live delegate
        if (AppCompatDelegate.getDefaultNightMode() != 1) {
            AppCompatDelegate.setDefaultNightMode(1)
        }
        // Once this is registered, the counter and background flag are updated by every activity
        // started afterwards.
        registerActivityLifecycleCallbacks(this)
        FitbitClient.instance = FitbitClient(applicationContext)
        // The injected fields are read only after super.onCreate(), which is where the Hilt base
        // class injects them.
        directStoreAtLaunchManager.countAtLaunch()
        val config: Config = Config.builder()
            .setLogLevel(LogLevel.INFO)
            .setHttpsOnly(false)
            .build()

        SmaatoSdk.init(
            this,
            config, getString(R.string.smaato_publisher_id)
        )
        // CoroutineTask2 case 9: Freshchat events reach [receiver] through the local broadcasts.
        applicationScope.launch {
            LocalBroadcastManager.getInstance(applicationContext)
                .registerReceiver(receiver, IntentFilter(Freshchat.FRESHCHAT_EVENTS))
        }
        NotificationHelper.instance = NotificationHelper(
            this, "fcm_default_channel", "App Channel", NotificationHelper.defaultSoundUri
        )
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {
        activityCount++
    }

    override fun onActivityResumed(activity: Activity) {
        // The flag is set only by onActivityStopped, so this runs just on the first resume after
        // the app went to the background.
        if (openAdManager.isFromBackground) {
            val skip = try {
                // If the remote value is not a Boolean, the cast throws and the code falls back to
                // true, which keeps the resume ad enabled. When the value is false,
                // isFromBackground stays set.
                RemoteConfigDefaults.startOpenAdResume.second as Boolean
            } catch (e: Exception) {
                e.printStackTrace()
                true
            }
            if (skip) {
                openAdManager.isFromBackground = false
                Log.d(
                    "MyApp", "showOpenAppAds"
                )
                // The ad is shown only on an AppCompatActivity other than the splash screen, and
                // only while the app is not purchased. The premium-screen check below also skips
                // it for a BaseActivity that is showing a premium screen.
                if (activity is AppCompatActivity &&
                    !(activity is SplashActivity) &&
                    !(sharePreferenceLazy.value as BaseSharePreference).isAppPurchased()
                ) {
                    val isPremiumScreenShowing =
                        (activity as? BaseActivity<*>)?.isOpenPremiumScreen
                            ?: false
                    if (!isPremiumScreenShowing) {
                        optimizedAdsManager.showAppOpen(
                            activity,
                            mutableMapOf("position" to "aoa_resumed"),
                            OpenAdCallback(16)
                        )
                    }
                }
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {
        // Read before decrementing: a rotation stops and recreates the activity, and this flag
        // keeps that brief drop to zero from counting as going to the background.
        val changingConfigurations = activity.isChangingConfigurations
        activityCount--
        val wasBackground = activityCount == initialValue
        // Example with one activity: pressing Home takes the count from 1 to 0 with no
        // configuration change, so the flag is set. When moving between two activities, the new
        // one starts (count 2) before the old one stops (count 1), so nothing is flagged.
        val appEnteredBackground = wasBackground && !changingConfigurations

        if (appEnteredBackground) {
            openAdManager.isFromBackground = true
            Log.d(
                "MyApp", "App enters background"
            )
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    /**
     * Only the segment, first-open and direct-store timer steps depend on isSuccessful. The SKU,
     * mediation, quota and rating steps below run on every call, using whatever values
     * RemoteConfigDefaults holds.
     */
    override fun applyRemoteConfig(isSuccessful: Boolean) {
        if (isSuccessful) {
            ErrorReporter.setUserSegment(RemoteConfigDefaults.userSegmentName.second.toString())

            // Zero means no first open has been recorded yet, so the first successful config
            // stamps the time and later calls keep it.
            if (appPreference.firstOpenTime == 0L) {
                appPreference.firstOpenTime = System.currentTimeMillis()
            }
            // Invalid or null JSON gives an empty list, so no timer item matches and the timer
            // preferences below are cleared.
            val dsTimerConfigs: List<DSTimerConfigItem> = try {
                Gson().fromJson<List<DSTimerConfigItem>>(
                    RemoteConfigDefaults.dsTimerConfig.second as String,
                    object : TypeToken<List<DSTimerConfigItem>>() {}.type
                )!!
            } catch (e: Exception) {
                emptyList()
            }
            // first config whose day window contains the hours passed since the first open
            val currentDsTimerItem = dsTimerConfigs.firstOrNull { item ->
                val firstOpenTime = appPreference.firstOpenTime
                val delayByDay = item.delayByDay
                // Items whose delayByDay is zero or negative never match.
                if (delayByDay <= 0) {
                    return@firstOrNull false
                }
                // Hours since first open; 3600000 is milliseconds per hour. Example: delayByDay =
                // 2 gives the window 48..71 hours, so 50 hours since first open matches and 72
                // hours falls into the delayByDay = 3 window.
                val hours = (System.currentTimeMillis() - firstOpenTime) / 3600000
                delayByDay * 24 <= hours && hours <= (delayByDay + 1) * 24 - 1
            }
            appPreference.dsTimerType = currentDsTimerItem?.dsType ?: ""
            appPreference.dsTimerName = currentDsTimerItem?.dsName ?: ""
            // The value is stored in milliseconds and defaults to 10 minutes. Example: maxDSTime 5
            // gives 300000; when no item matches, 600000 is stored.
            appPreference.dsMaxTime = (currentDsTimerItem?.maxDSTime ?: 10) * 60000L

        }

        //set sku
        val storeItems =
            StoreConfigItem.getStoreConfigList(
                getStoreConfigJson()
            ).flatMap { it.items }
        val iapItems =
            IAPItem.getConfigList(
                getIapConfigJson()
            )
                .map { it.item }
        // A product listed in both the store config and the IAP config is passed to the billing
        // manager only once.
        billingClientManager.updateSkuList((storeItems + iapItems).distinct())
        val mediation: Mediation = try {
            Gson().fromJson<Mediation>(
                RemoteConfigDefaults.optimizedAdsManagerV2.second as String,
                object : TypeToken<Mediation>() {}.type
            )!!
        } catch (e: Exception) {
            Utils.recordException(e)
            // If parsing fails, the exception is recorded and an empty Mediation is used, so the
            // apply step below still runs.
            Mediation("", emptyList())
        }
        val triggerJson = RemoteConfigDefaults.optimizeInterAdTriggerTime.second as String
        // Expects a JSON object whose "triggers" value is one comma-separated string. Example:
        // {"time":30,"triggers":"a, b"} gives (30, ["a", "b"]). A missing key gives 0 or an empty
        // list, and invalid JSON gives (0, []).
        val triggerConfig: Pair<Long, List<String>> = try {
            val jsonObject = Gson().fromJson(triggerJson, JsonObject::class.java)
            val time = jsonObject.get("time")?.asLong ?: 0L
            val triggers = jsonObject.get("triggers")?.asString?.split(",")?.map { it.trim() }
                ?: emptyList()
            Pair(time, triggers)
        } catch (e: Exception) {
            Utils.recordException(e)
            Pair(0L, emptyList())
        }
        val adsManager = optimizedAdsManager
        adsManager.mediation = mediation
        adsManager.mediationPair = triggerConfig
        val mediationConfig = adsManager.mediation
        if (mediationConfig != null) {
            AdsSupport.applyMediation(adsManager, mediationConfig, adsManager.mediationPair)
            // Ads are reloaded only if the manager is already initialized, so that loaded ads pick
            // up the new mediation.
            if (adsManager.initialized.get()) {
                applicationScope.launch { adsManager.reloadAds() }
            }
        }
        optimizedAdsManager.setEnabled(true)
        val tracker = quotaManager
        val quotaType = RemoteConfigDefaults.itemSectionHomeLimitKey
        val quotaLimit = RemoteConfigDefaults.itemSectionHomeLimit2
        Log.d("MyApp", "New Quota Limit, type=$quotaType, limit=$quotaLimit")
        val quotas = tracker.quotaByKey
        // An existing quota keeps its tracked state and only gets the new limit. A missing one is
        // created through loadQuota with this limit.
        if (quotas[quotaType] != null) {
            quotas[quotaType]?.info?.limit = quotaLimit
        } else {
            quotas[quotaType] = tracker.loadQuota(QuotaInfo(quotaType, quotaLimit))
        }
        val manager = ratingManager
        // Expects a JSON object of names to integers, for example {"x":3}, which gives "x" → 3. If
        // parsing fails, the exception is recorded and an empty map is used.
        val thresholdMap: MutableMap<String, Int> = try {
            JsonParser.parseString(RemoteConfigDefaults.ratingThreshold.second as String).asJsonObject.entrySet()
                .map { it.key to it.value.asInt }
                .toMap()
                .toMutableMap()
        } catch (e: Exception) {
            Utils.recordException(e)
            LinkedHashMap<String, Int>()
        }
        // The whole thresholds map is replaced on each call, so an empty parse result removes all
        // earlier thresholds. Each entry becomes a holder wrapping RatingThreshold(key, value).
        manager.thresholds = thresholdMap.map { (key, value) ->
            key to RatingThresholdHolder(RatingThreshold(key, value))
        }.toMap()
    }


    override fun getAdsManager(): AdsManager {
        return optimizedAdsManager
    }

    override fun getBillingManager(): BillingManager {
        return billingClientManager
    }

    /**
     * A new list is built on each call.
     */
    override fun getAllConfigPairs(): List<MyPair<*, *>> {
        // Every pair RemoteConfigDefaults declares, in its order.
        return listOf(
            RemoteConfigDefaults.firstInterAdsEnabled,
            RemoteConfigDefaults.startOpenAdColdStart,
            RemoteConfigDefaults.enableFirstAdColdStart,
            RemoteConfigDefaults.startOpenAdResume,
            RemoteConfigDefaults.enableBannerSplash,
            RemoteConfigDefaults.enableBannerOnboard,
            RemoteConfigDefaults.userSegmentName,
            RemoteConfigDefaults.storeConfigs,
            RemoteConfigDefaults.onboardStoreConfigs,
            RemoteConfigDefaults.dsAtLaunch,
            RemoteConfigDefaults.iapItemConfigs,
            RemoteConfigDefaults.directStoreBenefitList,
            RemoteConfigDefaults.subscriptionTerms,
            RemoteConfigDefaults.interstitialAdsThreshold,
            RemoteConfigDefaults.itemSectionHomeLimit,
            RemoteConfigDefaults.ratingThreshold,
            RemoteConfigDefaults.videoLessonAbs,
            RemoteConfigDefaults.videoLessonBack,
            RemoteConfigDefaults.videoLessonBodyFat,
            RemoteConfigDefaults.videoLessonBreasts,
            RemoteConfigDefaults.videoLessonChest,
            RemoteConfigDefaults.videoLessonGlutes,
            RemoteConfigDefaults.videoLessonHip,
            RemoteConfigDefaults.videoLessonShoulder,
            RemoteConfigDefaults.videoLessonThighs,
            RemoteConfigDefaults.videoLessonUpperArms,
            RemoteConfigDefaults.enableOnlyShowDescForTrial,
            RemoteConfigDefaults.adsConfigs,
            RemoteConfigDefaults.interstitialTriggerTime,
            RemoteConfigDefaults.loadBannerAdConfig,
            RemoteConfigDefaults.aoaColdStartTimeout,
            RemoteConfigDefaults.showPremiumIconOnDashboard,
            RemoteConfigDefaults.enableInlineBanner,
            RemoteConfigDefaults.clientBhvMode,
            RemoteConfigDefaults.enableBannerAnalysis,
            RemoteConfigDefaults.maxHeightBanner,
            RemoteConfigDefaults.adConditionTypeEnable,
            RemoteConfigDefaults.enableCollapseBanner,
            RemoteConfigDefaults.enableChooseLanguage,
            RemoteConfigDefaults.enableNativeAdWorkout,
            RemoteConfigDefaults.nativeAdChangLang,
            RemoteConfigDefaults.adsBannerKeys,
            RemoteConfigDefaults.optimizedAdsManagerV2,
            RemoteConfigDefaults.abTestNewOnboard,
            RemoteConfigDefaults.optimizeInterAdTriggerTime,
            RemoteConfigDefaults.amazonConfigs,
            RemoteConfigDefaults.luckyDSPackage,
            RemoteConfigDefaults.dsTimerConfig,
            RemoteConfigDefaults.onboardNativeAdFlow,
            RemoteConfigDefaults.overrideIapItem
        )
    }

    override fun getStoreConfigJson(): String {
        // The cast throws ClassCastException if the pair's value is not a String.
        // applyRemoteConfig calls this when rebuilding the SKU list.
        return RemoteConfigDefaults.storeConfigs.second as String
    }

    override fun getIapConfigJson(): String {
        return RemoteConfigDefaults.iapItemConfigs.second as String
    }

    companion object {
        /**
         * Zero, the counter's starting value and the count that means no activity is visible.
         */
        const val initialValue = 0
    }

    override fun onTerminate() {
        super.onTerminate()
        // Cancels all children of the scope, including a pending receiver registration or ad
        // reload. Android calls onTerminate only in emulated process environments.
        applicationScope.cancel(null)
    }
}
