/*
 * Wraps the AppsFlyer SDK. The companion init builds one shared instance, which starts attribution
 * and deep-link tracking and sets up a purchase client that logs Google Play in-app and
 * subscription purchases. Conversion and deep-link results become ordered broadcasts limited to
 * the app's own package, so components inside the app receive them. A concurrent extraParam map,
 * filled by addUserSegmentName, is merged into events sent through logEvent and handed to the
 * purchase client for each purchase. logEvent and trackAdRevenue do nothing until init has started
 * the SDK without an exception, and stop shuts down both the SDK and transaction observing.
 */
package com.velrilia.appsflyer

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.appsflyer.AFAdRevenueData
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.appsflyer.MediationNetwork
import com.appsflyer.logAdRevenue
import com.appsflyer.api.PurchaseClient
import com.appsflyer.api.Store
import com.appsflyer.attribution.AppsFlyerRequestListener
import com.appsflyer.deeplink.DeepLinkResult

import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

import org.json.JSONObject

open class AppsFlyerEventManager(private val applicationContext: Context) {

    /**
     * This stays null until init builds it and is reset to null if building fails, which is why
     * stop uses a safe call.
     */
    private var client: PurchaseClient? = null
    companion object {
        @Volatile
        var onDispatch: ((String, Int) -> Unit)? = null

        @Volatile
        var instance: AppsFlyerEventManager? = null

        /**
         * Each call replaces any existing instance before starting it, and callers reach the
         * manager through instance afterwards.
         */
        fun init(applicationContext: Context, keyAppsFlyer: String, isDebug :Boolean) {
            instance = AppsFlyerEventManager(applicationContext)
            instance?.init(keyAppsFlyer, isDebug)
        }

        private fun handleDeepLinkResult(manager: AppsFlyerEventManager, result: DeepLinkResult) {
            manager.sendInternalBroadcast(
                action = AFConstant.DEEP_LINK_RESULT,
                value = result.toString(),
                logTag = "deepLink"
            )
        }

        /**
         * Both purchase data sources ignore the product list and return the live extraParam map,
         * so each purchase event carries the current segment values.
         */
        private fun getSubscriptionExtraParams(
            manager: AppsFlyerEventManager,
            products: List<*>
        ): Map<String, String> = manager.extraParam

        private fun getInAppExtraParams(manager: AppsFlyerEventManager, products: List<*>): Map<String, String> =
            manager.extraParam
    }

    private val conversionListener = object : AppsFlyerConversionListener {
        override fun onConversionDataSuccess(conversionData: MutableMap<String, Any?>?) {
            val data = conversionData ?: return
            if (data.isEmpty()) return

            data.toString()
            // Null values become JSONObject.NULL and all others their toString form, so
            // {af_status=Organic, is_first_launch=true} becomes
            // {"af_status":"Organic","is_first_launch":"true"}.
            val jsonData = data.mapValues { (_, value) -> value?.toString() ?: JSONObject.NULL }
            val jsonString = JSONObject(jsonData).toString()
            sendInternalBroadcast(
                action = AFConstant.CONVERSION_DATA_RESULT,
                value = jsonString,
                logTag = "conversionData"
            )
        }

        override fun onConversionDataFail(errorMessage: String?) {
            // A failure uses the same action as success but puts the message under PARAM_ERROR, so
            // receivers tell the two apart by the extra key.
            sendInternalBroadcast(
                action = AFConstant.CONVERSION_DATA_RESULT,
                value = errorMessage.orEmpty(),
                logTag = "conversionDataError",
                paramKey = AFConstant.PARAM_ERROR
            )
        }

        override fun onAppOpenAttribution(attributionData: MutableMap<String, String>?) {
            attributionData.toString()
        }

        override fun onAttributionFailure(errorMessage: String?) { }
    }

    @Volatile
    private var isStarted = false
    /**
     * This map is concurrent because addUserSegmentName writes it while event logging and purchase
     * callbacks read it, possibly on other threads.
     */
    private val extraParam = ConcurrentHashMap<String, String>()

    fun addUserSegmentName(paramValue: String) {
        extraParam["user_segment_name"] = paramValue
    }

    fun init(key: String, isDebug: Boolean) {

        try {
            AppsFlyerLib.getInstance().apply {
                init(key, conversionListener, applicationContext)
                // The SDK starts without waiting for a customer user id, and the id is set after
                // start only when the lookup returns non-null.
                waitForCustomerUserId(false)
                subscribeForDeepLink { result ->
                    handleDeepLinkResult(this@AppsFlyerEventManager, result)
                }
                start(applicationContext)
                IMEIUtils.getDeviceIMEI(applicationContext)
                    ?.let { setCustomerUserId(it) }
                setDebugLog(isDebug)
            }
            // This is true only if the whole SDK block ran without throwing, and it gates logEvent
            // and trackAdRevenue.
            isStarted = true
        } catch (e: Exception) {
            isStarted = false
        }
        try {
            // Sandbox mode follows isDebug, and catching Throwable means a failure here leaves
            // client null without undoing the SDK tracking started above.
            val builder = PurchaseClient.Builder(applicationContext, Store.GOOGLE)
                .logSubscriptions(true)
                .autoLogInApps(true)
                .setSandbox(isDebug)
                .setInAppPurchaseEventDataSource { products -> getInAppExtraParams(this, products) }
                .setSubscriptionPurchaseEventDataSource  { products -> getSubscriptionExtraParams(this, products) }

            client = builder.build().apply { startObservingTransactions() }
        } catch (e: Throwable) {
            client = null
        }
    }

    fun logEvent(eventType: String, eventParam: Map<String, String>) {
        if (!isStarted) return

        // On a key clash extraParam wins: an event with user_segment_name=a, sent while extraParam
        // holds user_segment_name=b, is logged with b.
        AppsFlyerLib.getInstance().logEvent(
            applicationContext,
            eventType,
            eventParam.plus(extraParam),
            object : AppsFlyerRequestListener {
                override fun onSuccess() {}
                override fun onError(errorCode: Int, errorDesc: String) {
                    onDispatch?.invoke(eventType, errorCode)
                }
            }
        )
    }

    fun stop() {
        AppsFlyerLib.getInstance().stop(true, applicationContext)
        client?.stopObservingTransactions()
    }

    fun trackAdRevenue(
        revenue: Double,
        currencyCode: String,
        data: HashMap<String, String>
    ) {
        if (!isStarted) return

        // A missing monetization key falls back to "SampleStudio", and an empty value later
        // becomes "empty_monetization".
        val monetization = data["monetizationNetwork"] ?: "SampleStudio"
        val mediationRaw = data["mediationNetwork"]
        val mediationNetworkValue = mediationRaw ?: ""
        val mediationUpper = mediationNetworkValue.uppercase(Locale.getDefault())

        val adTypeValue = data["adType"] ?: ""
        val adType = if (adTypeValue.isEmpty()) "none" else adTypeValue

        // The mediation network is matched by name without regard to case: "max" gives
        // APPLOVIN_MAX, while a missing or unknown name gives CUSTOM_MEDIATION.
        val mediationNetwork = when {
            mediationUpper.equals("ADMOB", ignoreCase = true) ->
                MediationNetwork.GOOGLE_ADMOB

            mediationUpper.equals("MAX", ignoreCase = true) ->
                MediationNetwork.APPLOVIN_MAX

            mediationUpper.equals("IRONSOURCE", ignoreCase = true) ->
                MediationNetwork.IRONSOURCE

            mediationUpper.equals("APPODEAL", ignoreCase = true) ->
                MediationNetwork.APPODEAL

            mediationUpper.equals("ADMOST", ignoreCase = true) ->
                MediationNetwork.ADMOST

            mediationUpper.equals("TOPON_PTE", ignoreCase = true) ->
                MediationNetwork.TOPON_PTE

            mediationUpper.equals("TOPON", ignoreCase = true) ->
                MediationNetwork.TOPON

            mediationUpper.equals("TRADPLUS", ignoreCase = true) ->
                MediationNetwork.TRADPLUS

            mediationUpper.equals("YANDEX", ignoreCase = true) ->
                MediationNetwork.YANDEX

            mediationUpper.equals("CHARTBOOST", ignoreCase = true) ->
                MediationNetwork.CHARTBOOST

            else -> MediationNetwork.CUSTOM_MEDIATION
        }

        val adRevenueData = AFAdRevenueData(
            monetization.ifEmpty { "empty_monetization" },
            mediationNetwork,
            currencyCode,
            revenue
        )

        val additionalParameters = HashMap<String, Any>().apply {
            put("ad_type", adType)
            put("placement", "place")
            // Only the first key of extraParam is sent, and an empty value becomes "none"; when
            // only user_segment_name is set, that is the key sent.
            if (extraParam.keys.isNotEmpty()) {
                val valueKey = extraParam.keys.first()
                put(valueKey, extraParam[valueKey].orEmpty().ifEmpty { "none" })
            }
        }
        AppsFlyerLib.getInstance().logAdRevenue(adRevenueData, additionalParameters)
    }

    fun updateUninstallToken(token: String) {
        AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, token)
    }

    private fun sendBroadcastSafely(
        intent: Intent,
        onSuccess: (() -> Unit)? = null,
        onError: ((Throwable) -> Unit)? = null
    ) {
        try {
            // The broadcast is ordered so the anonymous final receiver runs last and can read the
            // result code the app's receivers left; an exception from sending is passed to
            // onError.
            applicationContext.sendOrderedBroadcast(
                intent,
                null,
                object : BroadcastReceiver() {
                    // the result code stays at its initial value when no receiver handled the broadcast
                    override fun onReceive(context: Context?, resultIntent: Intent?) {
                        if (resultCode == Activity.RESULT_CANCELED) {
                            onError?.invoke(IllegalStateException("No receiver for action=${intent.action}"))
                        } else {
                            onSuccess?.invoke()
                        }
                    }
                },
                null, Activity.RESULT_CANCELED, null, null
            )
        } catch (e: Throwable) {
            onError?.invoke(e)
        }
    }

    private fun sendInternalBroadcast(
        action: String,
        value: String,
        logTag: String,
        paramKey: String = AFConstant.PARAM_VALUE
    ) {
        // setPackage limits delivery to components inside this app.
        val intent = Intent(action).apply {
            setPackage(applicationContext.packageName)
            putExtra(paramKey, value)
        }
        sendBroadcastSafely(
            intent,
            onSuccess = {  },
            onError = {
            }
        )
    }
}
