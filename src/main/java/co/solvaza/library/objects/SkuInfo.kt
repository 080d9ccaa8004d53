package co.solvaza.library.objects

import android.content.Context
import unnamed.PriceUtils

/**
 * One store row: the Play product with its purchases, and the remote iapItemConfigs entry that
 * names and describes it (null when no entry matches the product id).
 */
data class SkuInfo(
    val sku: AugmentedSkuDetails,
    val config: IAPItem?,
) {
    val skuDetail: AugmentedSkuDetails
        get() = sku

    /** The config title, else the product's own name. */
    val displayName: String
        get() = config?.title?.takeIf { it.isNotEmpty() } ?: sku.skuDetails.name

    val isPromoted: Boolean
        get() = config?.isPromoted == true

    /** The ISO 8601 period (P3D, P1W) of the free phase of the first offer that has one; empty when none. */
    val trialPeriod: String
        get() = PriceUtils.getTrialPeriod(sku.skuDetails)

    val isTrial: Boolean
        get() = trialPeriod.isNotEmpty()

    /** "week", "month" or "year" for the base billing period; empty for a one-time product. */
    val subscriptionPeriod: String
        get() {
            val period = PriceUtils.mapProduct(sku.skuDetails)
            return when {
                period.endsWith("W") || period.endsWith("D") -> "week"
                period.endsWith("M") -> "month"
                period.endsWith("Y") -> "year"
                else -> ""
            }
        }

    /** The base price in the product's currency, e.g. "$4.99". */
    fun getFormattedPrice(context: Context): String {
        return PriceUtils.formatPrice(sku.skuDetails)
    }
}
