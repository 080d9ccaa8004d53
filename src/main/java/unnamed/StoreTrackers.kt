package unnamed

import android.app.Activity
import co.solvaza.library.objects.SkuInfo
import com.solrilin.fitbitandroid.ui.directstore.DirectStoreBundle

/** Click payload of the settings store's grid: its presence makes a tap log "ds_setting_click". */
class DirectStoreTracker(val activity: Activity)

/** Click payload of DirectStoreTwoActivity's list: a tap logs the click event of the store's source. */
class DirectStoreTwoTracker(val activity: Activity)

/** Told which plan the user picked in a store list. */
fun interface SelectionListener {
    fun onSkuSelected(item: SkuInfo)
}

/**
 * The selection listener of a store screen: each pick logs the click event of the source that
 * opened the store (ds_setting_click, ds_onboarding_click, ds_first_click, ds_premium_limit_click).
 */
fun SelectionListener(activity: Activity): SelectionListener = SelectionListener {
    val data = activity.intent.getParcelableExtra<DirectStoreBundle.Data>("EXTRA_ACTION")
    when (data?.action) {
        AdsSkuPayload.SETTING -> AnalyticsTracker.logEvent("ds_setting_click")
        AdsSkuPayload.ONBOARD -> AnalyticsTracker.logEvent("ds_onboarding_click")
        AdsSkuPayload.AT_LAUNCH -> AnalyticsTracker.logEvent("ds_first_click")
        AdsSkuPayload.CUSTOM_MODE -> AnalyticsTracker.logEvent("ds_premium_limit_click")
        else -> {}
    }
}
