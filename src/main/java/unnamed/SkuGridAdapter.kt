/*
 * Binds the settings store's plans into a grid. BaseListAdapter passes each row's formatted texts
 * and state to bindItem, which fills a GridViewHolder built from item_direct_store_setting. When
 * onItemClickListener is set, taps go through SkuItemClickListener.
 */
package unnamed

import android.view.View
import android.widget.TextView
import co.solvaza.library.objects.SkuInfo
import com.solrilin.fitbitandroid.R

/** The plan grid of the settings store (item_direct_store_setting). */
class SkuGridAdapter : BaseListAdapter() {
    /** Set by the settings store; a tap then also logs "ds_setting_click". */
    var callBackItemClick: DirectStoreTracker? = null

    override fun getLayoutResId(): Int = R.layout.item_direct_store_setting

    override fun createViewHolder(view: View): ItemViewHolder = GridViewHolder(view)

    override fun bindItem(
        holder: ItemViewHolder,
        position: Int,
        item: SkuInfo,
        price: String,
        subscriptionPeriod: String,
        displayName: String,
        description: String,
        isSelected: Boolean,
        trialPeriod: String?,
        isTrialAvailable: Boolean,
        isLocked: Boolean,
    ) {
        // The cast holds because createViewHolder builds every holder as a GridViewHolder; any
        // other holder type would throw ClassCastException here.
        val h = holder as GridViewHolder
        // Without a listener the row gets no click handler. With one, a new SkuItemClickListener
        // is set on each bind, so it always carries this bind's position and lock state.
        onItemClickListener?.let { listener ->
            h.itemView.setOnClickListener(SkuItemClickListener(position, this, isLocked, listener, 4))
        }
        h.title.text = displayName
        h.description.text = description
        // Owned plans show their purchase state instead of a price.
        h.price.text = if (item.sku.purchases.isNullOrEmpty()) price else item.sku.purchaseState?.name ?: ""
    }

    class GridViewHolder(view: View) : ItemViewHolder(view) {
        val title: TextView = view.findViewById<TextView>(R.id.txtDirectStoreSettingTitle)!!
        val price: TextView = view.findViewById<TextView>(R.id.txtDirectStoreSettingPrice)!!
        val description: TextView = view.findViewById<TextView>(R.id.txtDirectStoreSettingDesc)!!
    }
}
