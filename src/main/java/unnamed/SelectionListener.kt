package unnamed

import android.app.Activity
import co.solvaza.library.objects.SkuInfo
import com.solrilin.fitbitandroid.objects.LanguageItem
import com.solrilin.fitbitandroid.ui.choose_language.ChangeLanguageActivity
import com.solrilin.fitbitandroid.ui.directstore.DirectStoreBundle

/**
 * A list's row-selected callback, called with the row's position and item; [kind] picks the screen
 * it reports to. Kind 17: the language screen keeps the chosen language's code for Done.
 * A store list tells it which plan was picked through [onSkuSelected].
 */
class SelectionListener(val receiver: Any?, val kind: Int = 0) : (Int, Any?) -> Unit {
    private var onSelected: ((SkuInfo) -> Unit)? = null

    constructor(onSelected: (SkuInfo) -> Unit) : this(null, -1) {
        this.onSelected = onSelected
    }

    override fun invoke(position: Int, item: Any?) {
        when (kind) {
            17 -> (receiver as ChangeLanguageActivity).selectedLanguageTag = (item as LanguageItem).code
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Given a store screen (kind 0), each pick logs the click event of the source that opened the
     * store (ds_setting_click, ds_onboarding_click, ds_first_click, ds_premium_limit_click).
     */
    fun onSkuSelected(item: SkuInfo) {
        onSelected?.let { it(item); return }
        val data = (receiver as Activity).intent.getParcelableExtra<DirectStoreBundle.Data>("EXTRA_ACTION")
        when (data?.action) {
            AdsSkuPayload.SETTING -> AnalyticsTracker.logEvent("ds_setting_click")
            AdsSkuPayload.ONBOARD -> AnalyticsTracker.logEvent("ds_onboarding_click")
            AdsSkuPayload.AT_LAUNCH -> AnalyticsTracker.logEvent("ds_first_click")
            AdsSkuPayload.CUSTOM_MODE -> AnalyticsTracker.logEvent("ds_premium_limit_click")
            else -> {}
        }
    }
}
