/*
 * Binds each product row with its name, price and description, and moves the selection when a row
 * is tapped, redrawing only the rows whose selected look changes.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.library.objects.SkuInfo
import com.solrilin.fitbitandroid.R

/**
 * The onboarding store's product rows (item_direct_store_two). A tapped row becomes
 * [selectedPosition] and is drawn selected; NO_POSITION until then.
 */
class ScrollState : BaseListAdapter() {
    var selectedPosition = RecyclerView.NO_POSITION

    val skuItems: List<SkuInfo> get() = items

    /** The presenter's row action (the purchase of the row's product). */
    val onSkuSelected: ((Int, SkuInfo) -> Unit)? get() = onItemClickListener

    override fun getLayoutResId(): Int = R.layout.item_direct_store_two

    override fun createViewHolder(view: View): ItemViewHolder = SkuViewHolder(view)

    /**
     * Returns the position the last accepted tap stored.
     */
    override fun selectedIndex(): Int = selectedPosition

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
        // This cast holds because createViewHolder always makes a SkuViewHolder.
        val h = holder as SkuViewHolder
        h.nameText.text = displayName
        h.priceText.text = price
        h.descriptionText.text = description
        h.viewFlower.isSelected = isSelected
        h.itemView.setOnClickListener {
            // A tap on a locked row, or on the row already selected, changes nothing and redraws
            // nothing.
            if (!isLocked && selectedPosition != position) {
                val old = selectedPosition
                selectedPosition = position
                // The old and new rows are both redrawn, so one loses its selected look and the
                // other gains it. For example, going from row 0 to row 2 rebinds only rows 0 and
                // 2. On the first pick the old value is NO_POSITION and is skipped.
                if (old != RecyclerView.NO_POSITION) notifyItemChanged(old)
                notifyItemChanged(position)
            }
        }
    }
}
