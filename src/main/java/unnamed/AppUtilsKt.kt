/*
 * Extension helpers for a fitness app: guarded navigation, number, date and price formatting,
 * interstitial ad triggers, context unwrapping, a Compose click modifier and a child fragment
 * swap. The helpers share no state and need no call order. Most formatters catch exceptions and
 * return a fallback string, either empty or plainer, instead of throwing.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Typeface
import androidx.annotation.ColorRes
import androidx.annotation.FontRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commit
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.views.base.CommonBaseFragment
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.ui.history.step.HistoryStepFragment
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Currency
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

fun ArgsHolder.navigateDirection(direction : NavDirection) {
    val actionId = direction.actionId
    // Navigation happens only when the current destination defines this action. Otherwise the call
    // does nothing, so a repeated or stale direction is dropped.
    if (currentDestination?.findAction(actionId) != null) {
        navigate(actionId = actionId , args = direction.args)
    }
}

private val decimalFormatter: DecimalFormat =
    DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.ENGLISH))

fun Float.oneDecimal(): String {
    // The value is scaled by ten, rounded and scaled back. For example, 2.46f becomes 24.6, rounds
    // to 25 and gives "2.5". A whole value such as 3f still prints "3.0".
    return ((this * 10).roundToInt().toDouble() / 10).toString()
}

fun Float.roundToIntSafe(): Int {
    // roundToInt throws on NaN, so NaN is mapped to 0 first.
    return if (this.isNaN()) 0 else this.roundToInt()
}

fun Context.getFontCompat(@FontRes id: Int): Typeface {
    return FontLoader.load(this, id)
}

fun Context.getColorCompat(@ColorRes id: Int) = ContextColors.getColor(this, id)

fun Long.formatDate(): String {
    return try {
        val date = Date(this)
        // Locale.US keeps English month abbreviations; any failure yields an empty string.
        val format = SimpleDateFormat("dd MMM yyyy", Locale.US)
        format.format(date)
    } catch (e: Exception) {
        ""
    }
}

fun RemoteConfigRepository.showCloseAds(
    activity : Activity,
    payload: AdsSkuPayload?) {
    val missingAds = try {
        // The config pair's second value is cast to Boolean. If the cast fails, the flag defaults
        // to true, which forces the ad to show.
        RemoteConfigDefaults.closeAdsOnboard.second as Boolean
    } catch (ex: Exception) {
        ex.printStackTrace()
        true
    }

    // The ad is skipped only when the payload is ONBOARD and the flag is false. A null payload
    // always shows it.
    if (!AdsSkuPayload.ONBOARD.equals(payload) || missingAds) {
        showInterstitial(
            context = activity,
            isBackForm = false,
            args = mutableMapOf("position" to "closeDS"),
            callback = {
            },
        )

    }

}

/**
 * Rebuilds the price before the given discount from the offer's micros price
 * and formats it in the offer's currency.
 */
fun ResultMapper.formatDiscountPrice(percent: Float): String {
    // Both bounds are strict, and NaN fails both comparisons.
    if (!(percent > 0f) || !(percent < 1f)) throw IllegalArgumentException("Discount percent must be between 0 and 1")

    val priceAfterDiscount: Long
    val type = this.type
    val items = this.items
    val isOneTime = type == "inapp"
    
    if (isOneTime) {
        priceAfterDiscount = getOneTimeOffer()?.priceMicros ?: return ""
    } else {
        // Subscriptions take the last pricing entry of the first item.
        priceAfterDiscount = items?.firstOrNull()?.pricing?.entries?.lastOrNull()?.priceMicros ?: return ""
    }

    // Micros are divided by the remaining fraction. For example, 7_990_000 at 0.5 gives
    // 15_980_000, which formats as 15.98 in the offer's currency.
    val price = (priceAfterDiscount / (1 - percent)).toLong()

    val currencyNotNull = (if (type == "inapp") getOneTimeOffer()
        ?.currency else items?.firstOrNull()?.pricing?.entries?.lastOrNull()?.currency) ?: return ""

    return NumberFormat.getCurrencyInstance()
        .also { it.setCurrency(Currency.getInstance(currencyNotNull)) }
        .format(price.toDouble() / 1_000_000)
}

fun ResultMapper.formatOriginalPrice(
    percent : Int
): String {
    val price = PriceUtils.getFullPrice(this)
    // A percent outside 0..99 becomes 0, so the price is returned unchanged.
    val scalePercent = when {
        percent >= 100 -> 0
        percent < 0 -> 0
        else -> percent
    }
    // Grosses the price up by the percent. For example, 30 at 40 gives 3000 / 60 = 50.
    val priceAfterAddNewPercent = (price * 100) / (100 - scalePercent)

    try {
        val current = Currency.getInstance(PriceUtils.getCurrencyCode(this))
        return (current.symbol ?: "\$") + DecimalFormat("#,##0.##").format(priceAfterAddNewPercent)
    }catch (e : java.lang.Exception){
        e.logException()
    }

    // If the currency lookup fails, the default locale's currency symbol is put before the raw
    // number.
    val text = Currency.getInstance(Locale.getDefault()).getSymbol() + priceAfterAddNewPercent

    return text
}

fun getSubscriptionPeriod(skuInfo: SkuInfo): String {
    val period = skuInfo.sku.skuDetails.period!!
    // Substrings are checked in the order week, month, year. Anything else falls back to "week".
    return when {
        period.contains("week") -> {
            "week"
        }
        period.contains("month") -> {
            "month"
        }
        period.contains("year") -> {
            "year"
        }
        else -> {
            "week"
        }
    }
}

fun getUnitSystem(unit: String): UnitSystem {
    // Only the exact string "en_US" selects EN_US.
    if (unit == "en_US") {
        return UnitSystem.EN_US
    }
    return UnitSystem.METRIC
}

fun RemoteConfigRepository.logClickBackButton(
    activity: FragmentActivity
) {
    showInterstitial(
        context = activity,
        isBackForm = false,
        args = mutableMapOf("position" to "clickBackButton"),
        callback = {
        },
    )
}

fun Context.findActivity(): Activity? {
    if (this is Activity) {
        return this
    }
    // Walks the chain of base contexts until an Activity is found. It returns null at the first
    // context that is not a wrapper.
    return if (this is ContextWrapper) baseContext.findActivity() else null
}

fun Activity.findNavController(viewId: Int): ArgsHolder? {
    try {
        return BundleFactory.findNavController(this, viewId)
    } catch (_: Exception) {
        return null
    }
}

/**
 * composed lets remember keep one interaction source per use site; a null indication turns off the
 * press ripple.
 */
fun Modifier.clickableModifier(onClick: () -> Unit) = composed {
    clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClick)
}

fun LocalTime.formatTime12Hour(): String = try {
    val formatter = DateTimeFormatter.ofPattern("hh:mm a")
    // For example, 14:05 gives "02:05 PM", using the default locale's AM/PM text. On failure, the
    // ISO form such as "14:05" is returned.
    format(formatter)
} catch (e: Exception) {
    e.logException()
    this.toString()
}

fun Double.formatCurrency(currencyCode: String?): String =
    try {
        val locale = Locale.getDefault()
        val formatter = NumberFormat.getCurrencyInstance(locale)

        try {
            // An unknown code throws IllegalArgumentException, which is logged, and the locale's
            // own currency stays. A null code throws outside this catch and reaches the plain
            // "%.2f" fallback.
            formatter.currency = Currency.getInstance(currencyCode)
        }catch (ex : java.lang.IllegalArgumentException){
            ex.logException()
        }

        formatter.maximumFractionDigits = 2
        formatter.minimumFractionDigits = 2

        // Whole amounts lose their zero cents, e.g. "$12.00" becomes "$12".
        formatter.format(this.toDouble()).replace(".00", "")
    } catch (e: Exception) {
        e.logException()
        "%.2f".format(this.toDouble()).replace(".00", "")
    }


fun HistoryStepFragment.replaceHistoryStepFragment(
    fragment: CommonBaseFragment
) {
    // Committing after state is saved throws IllegalStateException, so the swap is skipped.
    if (childFragmentManager.isStateSaved) return
    childFragmentManager.commit {
        replace(R.id.frameHistoryStep, fragment)
    }
}
