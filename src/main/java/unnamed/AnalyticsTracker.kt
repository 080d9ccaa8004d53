package unnamed

import android.app.Application
import android.os.Bundle
import co.solvaza.library.managers.BaseSharePreference
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Sends the app's analytics events to Firebase Analytics: each RequestBase goes out under its
 * name, with its params as the event bundle. Built once by the DI component (provider 8), which
 * makes it the instance the static calls use. AnalyticsTracker3 names the same class.
 */
open class AnalyticsTracker(
    val application: Application,
    val analytics: FirebaseAnalytics,
    val enabled: Boolean
) {
    val firebaseAnalytics: FirebaseAnalytics get() = analytics

    /** The share of analytics to keep, as the remote config sets it. */
    var sampleRate: Float = 1f

    init {
        INSTANCE = this
    }

    fun getPreferences(): BaseSharePreference = BaseSharePreference(application)

    /** Nothing is sent while disabled. */
    open fun logEvent(event: RequestBase) {
        if (!enabled) return
        analytics.logEvent(event.name, toBundle(event.params))
    }

    companion object {
        /** The store's open event by its source, named as the other stores name it. */
        @JvmStatic
        fun logDirectStoreOpen(action: AdsSkuPayload) {
            when (action) {
                AdsSkuPayload.SETTING -> logEvent("ds_setting")
                AdsSkuPayload.ONBOARD -> logEvent("ds_onboarding")
                AdsSkuPayload.AT_LAUNCH -> logEvent("ds_first")
                AdsSkuPayload.CUSTOM_MODE -> logEvent("ds_premium_limit")
                else -> {}
            }
        }

        @JvmStatic
        fun logContinueClick() = logEvent("ds_continue_click")

        @JvmStatic
        fun logCloseClick() = logEvent("ds_close_click")

        @JvmStatic
        fun logStarClick() = logEvent("ds_star_click")

        /** The tracker the DI component built; null before the application is created. */
        @JvmField
        @Volatile
        var INSTANCE: AnalyticsTracker? = null

        /** Dropped when no tracker was built yet. */
        fun logEvent(event: RequestBase) {
            INSTANCE?.logEvent(event)
        }

        /** An event with a name and no params. */
        @JvmStatic
        fun logEvent(name: String) {
            logEvent(RequestBase(name, emptyMap()))
        }

        /** Whole numbers and booleans go as longs, other numbers as doubles, the rest as text. */
        @JvmStatic
        fun toBundle(params: Map<String, Any>): Bundle {
            val bundle = Bundle()
            for ((key, value) in params) {
                when (value) {
                    is Int, is Long, is Short, is Byte -> bundle.putLong(key, (value as Number).toLong())
                    is Boolean -> bundle.putLong(key, if (value) 1L else 0L)
                    is Number -> bundle.putDouble(key, value.toDouble())
                    else -> bundle.putString(key, value.toString())
                }
            }
            return bundle
        }
    }
}
