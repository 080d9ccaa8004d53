/*
 * Binds one purchasable item into a direct-store list row, on top of BaseListAdapter, which
 * supplies the layout, holder and click hooks. bindItem casts the holder, attaches a row click
 * when a listener exists, colours text and background by selection, then fills the status text
 * with the purchase state or a formatted price.
 */
package unnamed

import android.view.View
import co.solvaza.library.objects.SkuInfo
import com.solrilin.fitbitandroid.R

open class DirectStoreSkuBinder : BaseListAdapter() {

    override fun usesStableIds(): Boolean = false

    override fun getLayoutResId(): Int = R.layout.item_direct_store

    override fun createViewHolder(view: View): ItemViewHolder = SkuViewHolder(view)

    override fun bindItem(
        holder: ItemViewHolder,
        position: Int,
        item: SkuInfo,
        price: String,
        subscriptionPeriod: String,
        displayName: String,
        description: String,
        isSelected: Boolean,
        badgeText: String?,
        showBadge: Boolean,
        isTrial: Boolean
    ) {
        // The cast throws if a holder arrives that is not a SkuViewHolder, such as one not made by
        // createViewHolder.
        val h = holder as SkuViewHolder
        val container = h.itemView
        val bg = h.background
        val title = h.nameView
        val state = h.statusView

        val onItemClick = onItemClickListener
        if (onItemClick != null) {
            // With no listener, no new handler is set, so a recycled row keeps whatever click
            // handler it already had.
            container.setOnClickListener(SkuItemClickListener(position, this, isTrial, onItemClick, 1))
        }

        title.text = displayName
        val context = h.itemView.context

        if (isSelected) {
            title.setTextColor(context.getColorOf(R.color.main_color_white))
            state.setTextColor(context.getColorOf(R.color.main_color_white))
            bg.setBackgroundResource(R.drawable.bg_item_ds_selected)
        } else {
            title.setTextColor(context.getColorOf(R.color.color_text_default))
            state.setTextColor(context.getColorOf(R.color.color_text_default))
            bg.setBackgroundResource(R.drawable.bg_item_ds_normal)
        }

        // Owned items show their purchase state, the rest show the price
        val purchases = item.sku.purchases
        // A null or empty purchase list counts as not owned, and a null purchaseState leaves the
        // status blank.
        if (purchases != null && purchases.isNotEmpty()) {
            state.text = item.sku.purchaseState?.name ?: ""
            return
        }
        state.text = PriceUtils.formatPrice(item.sku.skuDetails)
    }
}
