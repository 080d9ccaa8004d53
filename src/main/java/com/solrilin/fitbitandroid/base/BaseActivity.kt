/*
 * Base for view-binding activities that supplies the injected billing manager as the view model,
 * opens a purchase store at launch or on request, and asks for ad consent using remote config.
 * Each onStart resets luckyDsShown and observes ActivityHelper.stateLiveData, and the first value
 * it gets opens the store with AT_LAUNCH. showDirectStore picks between the lucky-ad helper and
 * startDirectStoreActivity. That method prefers the promotion screen while a timer is valid, and
 * otherwise picks a store activity by the remote config's store name. loadAdsConfig ends in
 * onStoreDismissed, an empty hook for subclasses to override, and it needs the injected fields to
 * be set first.
 */
package com.solrilin.fitbitandroid.base

import android.content.Intent

import androidx.fragment.app.FragmentManager

import co.solvaza.library.objects.StoreConfigItem
import co.solvaza.library.views.base.CommonBaseActivity

import com.google.gson.reflect.TypeToken
import com.smaato.sdk.adapters.admob.SMAAdMobAdapter
import com.solrilin.fitbitandroid.data.AppPreference
import com.solrilin.fitbitandroid.data.ads.AdsConfig
import com.solrilin.fitbitandroid.data.ads.AndroidAdsConfigs
import com.solrilin.fitbitandroid.ui.directstore.DirectStoreBundle
import com.solrilin.fitbitandroid.ui.directstore.d0.DirectStoreNewActivity
import com.solrilin.fitbitandroid.ui.directstore.discount.DSPromotionActivity
import com.solrilin.fitbitandroid.ui.directstore.oct.DirectStoreOctActivity
import com.solrilin.fitbitandroid.ui.directstore.sept.DirectStoreSeptActivity
import com.solrilin.fitbitandroid.ui.directstore.two.DirectStoreTwoActivity

import java.lang.reflect.Type

import javax.inject.Inject

import androidx.viewbinding.ViewBinding

import unnamed.ActivityHelper
import unnamed.AdsManager
import unnamed.AdsSkuPayload
import unnamed.BillingManager
import unnamed.LuckyDSHelper
import unnamed.OnboardAction
import unnamed.RemoteConfigDefaults
import unnamed.createDirectStoreIntent
import unnamed.getGson
import unnamed.logException
import unnamed.nonNullString

abstract class BaseActivity<T : ViewBinding>(clazz: Class<*>) : CommonBaseActivity<T>(clazz) {

    /**
     * Final, so every subclass uses the injected billing manager, which is lateinit and throws if
     * read before injection.
     */
    final override fun createViewModel(): BillingManager {
        return billingClientManager
    }

    override fun onDestroy() {
        super.onDestroy()
        // A failure in the ad adapter's teardown is logged so it cannot break onDestroy.
        try {
            SMAAdMobAdapter.onDestroy()
        } catch (e: Exception) {
            logException(e)
        }
    }

    /**
     * Limits the launch store to one showing for each start of the activity.
     */
    var luckyDsShown = false

    /**
     * The flag is reset before observing, so each onStart can show the store again. The observer
     * is tied to this activity's lifecycle, and after the first value any later one is ignored
     * until the next onStart.
     */
    override fun onStart() {
        luckyDsShown = false
        ActivityHelper.stateLiveData.observe(this) {
            if (!luckyDsShown) {
                luckyDsShown = true
                showDirectStore(supportFragmentManager, AdsSkuPayload.AT_LAUNCH)
            }
        }
        super.onStart()
    }

    /**
     * Shows nothing while the billing manager is loading. The lucky-ad path is taken only when the
     * lucky time is valid and the fragment manager can still take transactions. Otherwise, or if
     * that path throws, the store activity opens, so an exception still shows a store.
     */
    fun showDirectStore(fragmentManager: FragmentManager, fromAction: AdsSkuPayload) {
        if (billingClientManager.isLoading) return
        try {
            if (appPreference.isValidDsLuckyTime() && !fragmentManager.isDestroyed && !fragmentManager.isStateSaved) {
                luckyDSHelper.launchWithLuckyAd(this, fragmentManager) {
                }
            } else {
                startDirectStoreActivity(fromAction)
            }
        } catch (e: Exception) {
            logException(e)
            startDirectStoreActivity(fromAction)
        }
    }

    open fun onStoreDismissed() {
    }

    /**
     * An active promotion timer comes first: with dsTimerType non-empty and isValidTime true,
     * DSPromotionActivity opens with a launch flag that is true only for AT_LAUNCH, and the method
     * returns. A failure to start it is logged and no other store opens.
     */
    fun startDirectStoreActivity(fromAction: AdsSkuPayload) {
        val oldDsConfig = StoreConfigItem.getDirectStoreConfig(RemoteConfigDefaults.storeConfigs.second as String)
        val directStoreName = nonNullString(oldDsConfig?.name)
        if (appPreference.dsTimerType.isNotEmpty() && appPreference.isValidTime()) {
            try {
                val intent = Intent(this, DSPromotionActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                DirectStoreBundle.putDirectStoreExtras(
                    intent,
                    fromAction == AdsSkuPayload.AT_LAUNCH,
                    fromAction.name
                )
                startActivity(intent)
            } catch (e: Exception) {
                logException(e)
            }
            return
        }
        // Only DirectStoreSept1 gets FINISH with 1, and the other stores get GO_TO_MAIN with -1.
        // Any name not listed here opens DirectStoreTwoActivity.
        val intent = when (directStoreName) {
            "DirectStoreSept1" -> {
                createDirectStoreIntent(
                    fromAction,
                    OnboardAction.FINISH,
                    this,
                    DirectStoreSeptActivity::class.java,
                    1
                )
            }

            "DirectStoreNew" -> {
                createDirectStoreIntent(
                    fromAction,
                    OnboardAction.GO_TO_MAIN,
                    this,
                    DirectStoreNewActivity::class.java,
                    -1
                )
            }

            "DirectStoreOct" -> {
                createDirectStoreIntent(
                    fromAction,
                    OnboardAction.GO_TO_MAIN,
                    this,
                    DirectStoreOctActivity::class.java,
                    -1
                )
            }

            else -> {
                createDirectStoreIntent(
                    fromAction,
                    OnboardAction.GO_TO_MAIN,
                    this,
                    DirectStoreTwoActivity::class.java,
                    -1
                )
            }
        }
        startActivity(intent)
    }

    @Inject
    lateinit var optimizedAdsManager: AdsManager

    @Inject
    lateinit var billingClientManager: BillingManager

    @Inject
    lateinit var appPreference: AppPreference

    @Inject
    lateinit var luckyDSHelper: LuckyDSHelper

    /**
     * Parses the ads config JSON with Gson and uses the built-in JSON when the remote string is
     * empty. A parse error gives null, so adsConfig1 is null and needShowConsent counts as false.
     */
    fun loadAdsConfig() {
        val configs = RemoteConfigDefaults.adsConfigs.second.toString()
        val androidAdsConfigs: AndroidAdsConfigs? = try {
            val type: Type = object : TypeToken<AndroidAdsConfigs>() {}.type
            getGson().fromJson<AndroidAdsConfigs>(
                configs.ifEmpty {
                    "{\n  \"ads\": [\n    {\n      \"adsType\": \"ADMOB\",\n      \"bannerId\": \"<ADMOB_BANNER_ID>\",\n      \"interstitialUnitId\": \"<ADMOB_INTERSTITIAL_ID>\",\n      \"rewardAdsId\": \"\",\n      \"openAdsId\": \"<ADMOB_OPEN_ADS_ID>\",\n      \"nativeAdsId\": \"<ADMOB_OPEN_ADS_ID>\",\n      \"isDefault\": true\n    },\n    {\n      \"adsType\": \"ADMAX\",\n      \"bannerId\": \"\",\n      \"interstitialUnitId\": \"\",\n      \"rewardAdsId\": \"\",\n      \"openAdsId\": \"\",\n      \"isDefault\": false\n    }\n  ],\n  \"interstitialAdsTriggerTime\": {\n    \"time\": 15000,\n    \"triggers\": \"switchScreen,closeDS,clickItem,clickBackButton,analysisSuccessful\"\n  },\n  \"interstitialAdsThreshold\": {},\n  \"adsConfig\": {\n    \"baseTime\": 1000,\n    \"maxRetry\": 6,\n    \"isRetryForever\": false,\n    \"isShowToastWhenInit\": true\n  }\n}"
                },
                type
            )
        } catch (e: Exception) {
            null
        }
        val adsConfig1: AdsConfig? = androidAdsConfigs?.adsConfig
        // A value that is missing or not a Boolean counts as false.
        val isNewDevice = try {
            RemoteConfigDefaults.clientBhvMode.second as Boolean
        } catch (e: Exception) {
            false
        }
        // GDPR is treated as applying only when the flag is false, and retries start from 0.
        // Success always calls onStoreDismissed, but failure calls it only when the flag is true.
        optimizedAdsManager.requestConsent(
            activity = this,
            isTestMode = adsConfig1?.needShowConsent ?: false,
            isGdprApplied = isNewDevice.not(),
            retryCount = 0,
            onSuccess = {
                onStoreDismissed()
            },
            onFailure = {
                if (isNewDevice) {
                    onStoreDismissed()
                }
            },
        )
    }
}
