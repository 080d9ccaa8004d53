/*
 * Shows a list of SKU items and picks one promoted item as the selected row. submitList chooses
 * the first promoted item, but only while nothing is selected yet, and refreshes the affected
 * rows. bindItem fills each row, switching between a trial layout and a plain layout and choosing
 * the text for description and price.
 */
package unnamed

import android.view.View

import androidx.core.view.isVisible

import co.solvaza.library.objects.SkuInfo

import com.solrilin.fitbitandroid.R

class SkuAdapterTwo(
) : BaseListAdapter() {
    /**
     * A value of -1 means no promoted item has been chosen yet; selectedIndex reports this value.
     */
    var promotedIndex: Int = -1
    var itemClickListener: SelectionListener? = null

    override fun usesStableIds(): Boolean {
        return false
    }

    override fun getLayoutResId(): Int {
        return R.layout.item_direct_store_sept_1
    }

    override fun createViewHolder(view: View): ItemViewHolder {
        return SkuViewHolder(view)
    }

    override fun selectedIndex(): Int = promotedIndex

    override fun submitList(newList: List<SkuInfo>) {
        super.submitList(newList)
        // The choice is made only once. If a list has no promoted item, the index stays -1 and the
        // next submitList tries again.
        if (promotedIndex == -1) {
            val firstMostPromotedIndex = newList.indexOfFirst {
                it.isPromoted
            }
            // A HashSet removes duplicates, so one row is not notified twice; the -1 entries are
            // skipped below.
            val updatePromotedIndexes = arrayOf(
                promotedIndex, firstMostPromotedIndex
            ).toHashSet()

            promotedIndex = firstMostPromotedIndex
            updatePromotedIndexes.forEach {
                if (it != -1) notifyItemChanged(it)
            }
        }
    }

    override fun bindItem(
        holder: ItemViewHolder,
        position: Int,
        item: SkuInfo,
        price: String,
        subscriptionPeriod: String,
        displayName: String,
        description: String,
        isBestItem: Boolean,
        trialPeriod: String?,
        isTrialAvailable: Boolean,
        isLocked: Boolean
    ) {
        val viewHolder = holder as SkuViewHolder
        val itemView = viewHolder.itemView
        val container = viewHolder.viewFlower
        val descriptionText = viewHolder.descriptionText
        val nameText = viewHolder.nameText
        val priceText = viewHolder.priceText

        // A click listener is attached only when onItemClickListener is set, and the listener
        // receives the position and the locked flag.
        onItemClickListener?.let { action ->
            itemView.setOnClickListener(
                SkuItemClickListener(position, this, isLocked, action, 2)
            )
        }

        nameText.text = displayName
        // The trial layout needs both an available trial and a non-null period; otherwise the
        // plain colours and background are used.
        val shouldShowTrialPeriod = isTrialAvailable && trialPeriod != null
        viewHolder.trialContainer.isVisible = shouldShowTrialPeriod
        if (shouldShowTrialPeriod) {
            viewHolder.trialPriceText.text =
                "$price/${item.subscriptionPeriod.lowercase()}"
        }
        viewHolder.itemView.context.run {
            if (shouldShowTrialPeriod) {
                nameText.setTextColor(ContextColors.getColor(this, R.color.main_color_white))
                InlineHelpers.applyTextColor(this, "<this>", this, R.color.main_color_white, priceText)
                InlineHelpers.applyTextColor(this, "<this>", this, R.color.main_color_white, descriptionText)
                container.setBackgroundResource(2131231055)
            } else {
                nameText.setTextColor(ContextColors.getColor(this, R.color.color_text_default))
                InlineHelpers.applyTextColor(this, "<this>", this, R.color.color_text_default, priceText)
                InlineHelpers.applyTextColor(this, "<this>", this, R.color.color_text_default, descriptionText)
                container.setBackgroundResource(R.drawable.bg_item_ds_normal)
            }
        }
        // An empty description falls back to trial text, to "One-time Payment" when the name
        // contains "lifetime", or to an auto-renew line built from the lowercased name.
        descriptionText.text = description.ifEmpty {
            if (shouldShowTrialPeriod) {
                "Free trial 3 days. Cancel anytime"
            } else if (displayName.lowercase().contains("lifetime")) {
                "One-time Payment"
            } else {
                "Auto-renew every ${displayName.lowercase()}"
            }
        }
        // In the trial layout only the trial container and badge stay visible.
        descriptionText.isVisible = !shouldShowTrialPeriod
        nameText.isVisible = !shouldShowTrialPeriod
        priceText.isVisible = !shouldShowTrialPeriod
        viewHolder.trialBadge.isVisible = shouldShowTrialPeriod

        // When there is a non-empty purchase list, the price text shows the purchase state name,
        // or empty text; otherwise it shows the formatted price from the SKU details.
        item.sku.purchases?.takeIf {
            it.isNotEmpty()
        }?.let {
            priceText.text = item.sku.purchaseState?.name ?: ""
        } ?: let {
            priceText.text = PriceUtils.formatPrice(item.sku.skuDetails)
        }
    }
}
