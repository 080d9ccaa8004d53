/*
 * Binds a subscription row for a SKU: its name and description, the date of its last purchase, and
 * an expiry date. The expiry is that purchase time moved forward by the SKU's subscription period.
 */
package unnamed

import android.view.View

import co.solvaza.library.objects.SkuInfo

import com.android.billingclient.api.Purchase
import com.solrilin.fitbitandroid.R

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class SubscriptionStoreItem : BaseListAdapter() {
    fun isSelectable(): Boolean {
        return false
    }

    override fun getLayoutResId(): Int {
        return R.layout.item_store_subscription
    }

    override fun createViewHolder(view: View): ItemViewHolder {
        return SubscriptionViewHolder(view)
    }

    override fun bindItem(
        holder: ItemViewHolder,
        position: Int,
        item: SkuInfo,
        price: String,
        subscriptionPeriod: String,
        displayName: String,
        description: String,
        isSelected: Boolean,
        priceCurrencyCode: String?,
        priceAmountInMicros: Boolean,
        skipHighlight: Boolean
    ) {
        holder as SubscriptionViewHolder
        holder.descView?.text = description
        holder.titleView?.text = displayName

        // Only the last purchase in the list counts, and a SKU with no purchases leaves
        // currentTime at -1.
        val lastPurchase: Purchase? = item.sku.purchases?.lastOrNull()
        var currentTime = -1L
        var expiredTime = 0L

        val skuDetail = item.sku.skuDetails

        currentTime = lastPurchase?.purchaseTime ?: -1L

        // The billing period is used only when the subscription period string is empty.
        var period = PriceUtils.getSubscriptionPeriod(skuDetail)
        if(period.isEmpty()) {
            period = PriceUtils.getBillingPeriod(skuDetail)
        }

        // Only three-character periods are handled, with the count at index 1 and the unit last;
        // "P1M" adds one month to the purchase time. A longer string such as "P12M" skips this,
        // and expiredTime stays 0.
        if (period.length == 3) {
            expiredTime = Calendar.getInstance().apply {
                timeInMillis = currentTime
                val type = period.substring(period.length - 1.coerceAtLeast(0))
                // A non-digit count becomes 0, and units other than Y, M or D leave the time
                // unchanged.
                var v = period[1].toString().toIntOrNull() ?: 0
                if (type == "Y") {
                    add(Calendar.YEAR, v)
                }
                if (type == "M") {
                    add(Calendar.MONTH, v)
                }
                if (type == "D") {
                    add(Calendar.DATE, v)
                }
            }.timeInMillis
        }

        // Both dates use a day, short English month and four-digit year layout. With no purchase,
        // the fallback values are shown as dates at the epoch.
        holder.paymentView?.text = SimpleDateFormat("dd MMM yyyy", Locale.US).format(Date(expiredTime))
        holder.periodView?.text = SimpleDateFormat("dd MMM yyyy", Locale.US).format(Date(currentTime))
    }
}
