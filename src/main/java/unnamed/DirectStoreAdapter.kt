/*
 * Binds store SKU rows and styles them by position. Row 1 is the best offer, with its own
 * background, white text, a struck-through reference price and a visible badge, and only row 0
 * shows a status line. submitList can choose the first promoted SKU as promotedIndex, which
 * selectedIndex reports and which is rebound through notifyItemChanged. With boldTitle set, rows
 * without an active promotion are dimmed and disabled, and the best-offer title is bold.
 */
package unnamed

import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.View

import co.solvaza.library.objects.SkuInfo

import com.solrilin.fitbitandroid.R

class DirectStoreAdapter() : BaseListAdapter() {
    @JvmField
    var storeListener: SelectionListener? = null
    @JvmField
    var callback: SelectionListener? = null
    @JvmField
    var boldTitle = false
    /**
     * The row reported by selectedIndex. -1 means none is chosen, and submitList picks one only in
     * that state. It starts at 0.
     */
    @JvmField
    var promotedIndex = 0

    override fun usesStableIds(): Boolean {
        return false
    }

    override fun getLayoutResId(): Int {
        return R.layout.item_direct_store_sept_2
    }

    override fun createViewHolder(view: View): ItemViewHolder {
        return DirectStoreViewHolder(view)
    }

    override fun selectedIndex(): Int = promotedIndex

    override fun submitList(newList: List<SkuInfo>) {
        super.submitList(newList)
        // This runs only while no row is chosen, so a chosen index survives later updates. For
        // rows [A, B promoted, C] the index becomes 1 and row 1 is rebound; with no promoted item,
        // indexOfFirst gives -1 and nothing is rebound.
        if (promotedIndex == -1) {
            val index = newList.indexOfFirst { it.isPromoted }
            val previous = promotedIndex
            promotedIndex = index
            if (previous != -1) {
                notifyItemChanged(previous)
            }
            if (promotedIndex != -1) {
                notifyItemChanged(promotedIndex)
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
        isButtonActive: Boolean,
        promotionValue: String?,
        isPromoted: Boolean,
        isPurchased: Boolean
    ) {
        val viewHolder = holder as DirectStoreViewHolder
        val view = viewHolder.itemView
        val imgBestOffer = viewHolder.imgBestOffer
        val layoutContent = viewHolder.layoutContent
        val tvStatus = viewHolder.tvStatus
        val tvDescription = viewHolder.tvDescription
        val tvStrikePrice = viewHolder.tvStrikePrice
        val tvTitle = viewHolder.tvTitle

        val listener = onItemClickListener
        // A click handler is attached only when an item click listener is set; it gets the
        // position, this adapter and the purchased flag.
        if (listener != null) {
            view.setOnClickListener(SkuItemClickListener(position, this, isPurchased, listener, 3))
        }

        val context = viewHolder.itemView.context
        tvTitle.text = displayName
        // the second item is the best offer
        val isBestOffer = position == 1
        // title font
        if (isBestOffer) {
            // For the best-offer row, boldTitle chooses bold or regular; other rows use regular.
            tvTitle.typeface = FontLoader.load(
                context, if (boldTitle) {
                    R.font.gilroy_bold
                } else {
                    R.font.gilroy_regular
                }
            )
        } else {
            tvTitle.typeface = FontLoader.load(context, R.font.gilroy_regular)
        }
        tvDescription.text = description
        // A row counts as promoted only with isPromoted and a non-null promotionValue. With
        // boldTitle on, any other row is disabled at 0.5 alpha, for example isPromoted true with a
        // null promotionValue.
        val hasPromotion = isPromoted && promotionValue != null
        var isContentEnabled = true
        if (boldTitle && !hasPromotion) {
            isContentEnabled = false
        }
        layoutContent.isEnabled = isContentEnabled
        layoutContent.alpha = if (isContentEnabled) {
            1.0f
        } else {
            0.5f
        }
        // best offer
        imgBestOffer.visibility = if (isBestOffer) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The badge image follows boldTitle on every row, though it is visible only on the
        // best-offer row.
        imgBestOffer.setImageResource(
            if (boldTitle) {
                R.drawable.ic_best_promoted_2
            } else {
                R.drawable.ic_best_promoted
            }
        )
        // strike price
        tvStrikePrice.visibility = if (isBestOffer) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The reference price is the scaled price from the SKU details (factor 0.7) joined to the
        // period suffix with '/', then struck through over its full length.
        val scaledPrice = SkuFormatter.scaledPrice(item.sku.skuDetails, 0.7F)
        val periodSuffix = SkuFormatter.periodSuffix(item)
        val strikePriceValue = SpannableString(TextJoiner.join('/', scaledPrice, periodSuffix))
        strikePriceValue.setSpan(
            StrikethroughSpan(),
            0,
            strikePriceValue.length,
            0
        )
        tvStrikePrice.text = strikePriceValue
        // background
        viewHolder.layoutBackground.setBackgroundResource(
            if (isBestOffer) {
                R.drawable.bg_first_item_ds
            } else {
                R.drawable.bg_item_ds_normal
            }
        )
        // text colors
        val textColor: Int
        if (isBestOffer) {
            textColor = R.color.main_color_white
            tvTitle.setTextColor(
                CommonUtils.getColor(
                    context,
                    R.color.main_color_white
                )
            )
        } else {
            textColor = R.color.color_text_default
            tvTitle.setTextColor(
                CommonUtils.getColor(
                    context,
                    R.color.color_text_default
                )
            )
        }
        ViewHelpers.setTextColor(context, "<this>", context, textColor, tvDescription)
        ViewHelpers.setTextColor(context, "<this>", context, textColor, tvStrikePrice)
        // status text
        when {
            // With no purchases, the status comes from the SKU details; otherwise it shows the
            // purchase state's name, or empty text when the state is null.
            item.sku.purchases.isNullOrEmpty() -> {
                tvStatus.text = SkuTexts.statusText(item.sku.skuDetails)
            }
            else -> {
                tvStatus.text = item.sku.purchaseState?.name ?: ""
            }

        }
        tvStatus.visibility = if (position == 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
