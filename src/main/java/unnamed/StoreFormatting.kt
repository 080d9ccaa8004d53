package unnamed

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import co.solvaza.library.objects.AugmentedSkuDetails
import co.solvaza.library.objects.PurchaseStateInapp
import co.solvaza.library.objects.SkuInfo
import com.android.billingclient.api.ProductDetails
import java.text.NumberFormat
import java.util.Currency

/** Colours and drawables of the app's resources. */
object ContextColors {
    @JvmStatic
    fun getColor(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)

    @JvmStatic
    fun getDrawable(context: Context, @DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(context, id)
}

object FontLoader {
    /** The font resource; throws when it cannot be loaded. */
    @JvmStatic
    fun load(context: Context, @FontRes id: Int): Typeface = ResourcesCompat.getFont(context, id)!!
}

/** Sets a text view's colour from a colour resource (the receiver and name are kept from the inlined call). */
object ViewHelpers {
    @JvmStatic
    fun showView(view: android.view.View) {
        view.visibility = android.view.View.VISIBLE
    }

    @JvmStatic
    fun hideView(view: android.view.View) {
        view.visibility = android.view.View.GONE
    }

    @JvmStatic
    fun setWindowInsets(view: android.view.View, listener: androidx.core.view.OnApplyWindowInsetsListener) {
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(view, listener)
    }

    @JvmStatic
    fun setTextColor(receiver: Context, name: String, context: Context, @ColorRes id: Int, view: TextView) {
        view.setTextColor(ContextColors.getColor(context, id))
    }

    /** Sizes a dialog's window to 87% of the screen width (truncated), centred, over a transparent background. */
    @JvmStatic
    fun applyDialogLayout(dialog: Dialog, context: Context) {
        val width = (context.resources.displayMetrics.widthPixels * 0.87).toInt()
        dialog.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}

object InlineHelpers {
    @JvmStatic
    fun applyTextColor(receiver: Context, name: String, context: Context, @ColorRes id: Int, view: TextView) {
        view.setTextColor(ContextColors.getColor(context, id))
    }
}

/** The base price as a plain number, e.g. "9.99"; empty without a price. */
fun ProductDetails.toPrice(): String = PriceUtils.priceOf(this)?.let { java.math.BigDecimal(it).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString() } ?: ""

/** The price's ISO 4217 code, e.g. "USD"; empty when unknown. */
fun ProductDetails.currencyCode(): String = PriceUtils.getCurrencyCode(this)

object CommonUtils {
    @JvmStatic
    fun getColor(context: Context, @ColorRes id: Int): Int = ContextColors.getColor(context, id)

    fun logEvent(event: RequestBase) = AnalyticsTracker.logEvent(event)
}

fun Context.getColorCompat(@ColorRes id: Int) = ContextColors.getColor(this, id)

fun Context.getColorOf(@ColorRes id: Int) = ContextColors.getColor(this, id)

/** The owned state of the product, null when it has no purchase. */
val AugmentedSkuDetails.purchaseState: PurchaseStateInapp?
    get() = getPurchaseState()

/** The base price the product sells at, formatted in its currency. */
val ProductDetails.formattedTrialPrice: String
    get() = PriceUtils.formatPrice(this)

private fun ProductDetails.formatAmount(amount: Double): String {
    val format = NumberFormat.getCurrencyInstance()
    try {
        format.currency = Currency.getInstance(PriceUtils.currencyOf(this))
    } catch (e: Exception) {
        // An unknown or missing code keeps the locale's currency.
    }
    return format.format(amount)
}

/** The price before a discount of percent (0..1): $4.99 at 0.5 gives $9.98; empty without a price. */
fun ProductDetails.formatDiscountPrice(percent: Float): String {
    if (!(percent > 0f) || !(percent < 1f)) throw IllegalArgumentException("Discount percent must be between 0 and 1")
    val price = PriceUtils.priceOf(this) ?: return ""
    return formatAmount(price / (1 - percent))
}

/** The price before a discount of percent (0..99 whole percent); other values count as 0. */
fun ProductDetails.formatOriginalPrice(percent: Int): String {
    val price = PriceUtils.priceOf(this) ?: return ""
    val scalePercent = if (percent in 0..99) percent else 0
    return formatAmount(price * 100 / (100 - scalePercent))
}

object SkuFormatter {
    /** The price divided by factor, as the price before that discount: $6.99 at 0.7 gives $9.99. */
    @JvmStatic
    fun scaledPrice(product: ProductDetails, factor: Float): String {
        val price = PriceUtils.priceOf(product) ?: return ""
        return product.formatAmount(price / factor)
    }

    @JvmStatic
    fun periodSuffix(item: SkuInfo): String = item.subscriptionPeriod
}

object TextJoiner {
    @JvmStatic
    fun join(separator: Char, first: String, second: String): String = "$first$separator$second"
}

object SkuTexts {
    /** What an unowned row shows as its status: the formatted price. */
    @JvmStatic
    fun statusText(product: ProductDetails): String = PriceUtils.formatPrice(product)
}
