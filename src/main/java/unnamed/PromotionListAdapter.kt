/*
 * Adapter for a list of SkuInfo rows drawn in one of two styles chosen by variant. Variant 0 uses
 * the promotion layout and PromotionViewHolder; any other value uses the direct-store layout and
 * DirectStoreViewHolder. Because variant is fixed, bindItem can cast the holder back to the type
 * createViewHolder built. submitList passes the list to the base class and tracks promotedIndex,
 * which selectedIndex reports. In both styles, row clicks go to a SkuItemClickListener built from
 * the position, this adapter and onItemClickListener.
 */
package unnamed

import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.View
import co.solvaza.library.objects.SkuInfo
import com.solrilin.fitbitandroid.R

class PromotionListAdapter(val variant: Int) : BaseListAdapter() {
    /**
     * Starts at 0. submitList searches the new list for a promoted item only while this is -1, so
     * it must be set to -1 for that search to run.
     */
    var promotedIndex = 0
    var payload: Any? = null

    /**
     * Both branches return false, so stable ids are off for every variant.
     */
    override fun usesStableIds(): Boolean =
        when (variant) {
            0 -> false
            else -> false
        }

    override fun getLayoutResId(): Int =
        when (variant) {
            0 -> R.layout.item_ds_promotion
            else -> R.layout.item_direct_store_two
        }

    override fun createViewHolder(view: View): ItemViewHolder =
        when (variant) {
            0 -> PromotionViewHolder(view)
            else -> DirectStoreViewHolder(view)
        }

    /**
     * May be -1 after a submitList in which no item is promoted.
     */
    override fun selectedIndex(): Int = promotedIndex

    /** The click payload: the store's click tracker or selection listener. */
    fun setCallBackItemClick(callback: Any?) {
        payload = callback
    }

    /**
     * Both branches run the same steps. For example, with promotedIndex at -1 and a list whose
     * first promoted item is at position 2, promotedIndex becomes 2 and only row 2 is redrawn.
     */
    override fun submitList(newList: List<SkuInfo>) {
        when (variant) {
            0 -> {
                super.submitList(newList)
                if (promotedIndex == -1) {
                    // indexOfFirst returns -1 when no item is promoted, which leaves promotedIndex
                    // at -1.
                    val newPromotedIndex = newList.indexOfFirst { it.isPromoted }
                    val oldPromotedIndex = promotedIndex
                    promotedIndex = newPromotedIndex
                    if (oldPromotedIndex != -1) {
                        notifyItemChanged(oldPromotedIndex)
                    }
                    // Redraws the row only when a promoted item was found.
                    if (promotedIndex != -1) {
                        notifyItemChanged(promotedIndex)
                    }
                }
            }
            else -> {
                super.submitList(newList)
                if (promotedIndex == -1) {
                    val newPromotedIndex = newList.indexOfFirst { it.isPromoted }
                    val oldPromotedIndex = promotedIndex
                    promotedIndex = newPromotedIndex
                    if (oldPromotedIndex != -1) {
                        notifyItemChanged(oldPromotedIndex)
                    }
                    if (promotedIndex != -1) {
                        notifyItemChanged(promotedIndex)
                    }
                }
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
        isSelected: Boolean,
        displayDescription: String?,
        shouldShowDescription: Boolean,
        isGroupedPlan: Boolean,
    ) {
        when (variant) {
            0 -> {
                // Matches the holder that createViewHolder returns for variant 0.
                val h = holder as PromotionViewHolder
                val itemView = h.itemView
                val background = h.background
                val originalPrice = h.originalPrice
                val descriptionView = h.descriptionView
                val nameView = h.nameView
                val priceView = h.priceView
                val freeTitleView = h.freeTitleView
                val periodView = h.periodView

                // With no onItemClickListener, setOnClickListener is not called and the view keeps
                // whatever listener it already had.
                onItemClickListener
                    ?.let { listener ->
                        itemView.setOnClickListener(
                            SkuItemClickListener(
                                position,
                                this,
                                isGroupedPlan,
                                listener,
                                0,
                            ),
                        )
                    }

                // Drives the text colours, the background and which badge shows; both a
                // description flag and a non-null description are required.
                val isPromotion = shouldShowDescription && displayDescription != null
                nameView.text = displayName

                // ORs the strike-through flag into the existing flags, so other paint flags
                // survive and repeated binds change nothing.
                originalPrice.setPaintFlags(originalPrice.paintFlags or android.graphics.Paint.STRIKE_THRU_TEXT_FLAG)

                val context = itemView.context

                if (isPromotion) {
                    nameView.setTextColor(context.getColorCompat(R.color.main_color_white))
                    priceView.setTextColor(context.getColorCompat(R.color.main_color_white))
                    descriptionView.setTextColor(context.getColorCompat(R.color.main_color_white))
                    background.setBackgroundResource(2131231055)
                } else {
                    nameView.setTextColor(context.getColorCompat(R.color.c_203048))
                    priceView.setTextColor(context.getColorCompat(R.color.c_203048))
                    descriptionView.setTextColor(context.getColorCompat(R.color.c_203048))

                    background.setBackgroundResource(R.drawable.bg_item_ds_promotion_normal)
                }

                // Exactly one of the two badges is visible for any row.
                h.trialBadge.setVisibility(if (isPromotion) View.VISIBLE else View.GONE)
                h.regularBadge.setVisibility(if (isPromotion) View.GONE else View.VISIBLE)
                descriptionView.setText(description)

                val discountPrice = item.sku.skuDetails.formatDiscountPrice(0.5f)
                val freeTitleText =
                    freeTitleView.context.getString(
                        R.string.msg_ds2_free_title_then,
                        discountPrice,
                    )
                // The span below covers the last discountPrice.length characters, so it relies on
                // the formatted title ending with discountPrice. For example, "Free then $4.99"
                // (15 chars) with "$4.99" (5 chars) strikes characters 10 to 15.
                val spannableString = SpannableString(freeTitleText)
                // Strike through the discounted price at the end of the title
                spannableString.setSpan(
                    StrikethroughSpan(),
                    freeTitleText.length - discountPrice.length,
                    freeTitleText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
                freeTitleView.text = spannableString
                val itemDisplayName = item.displayName
                // Turns a name such as "Monthly" into "month"
                val period =
                    if (itemDisplayName.contains("ly")) {
                        itemDisplayName.dropLast(2).lowercase()
                    } else {
                        // Names without "ly" are only lowercased, so "Lifetime" becomes
                        // "lifetime".
                        itemDisplayName.lowercase()
                    }
                // Shows the trial price, a slash and the period, such as "$9.99/month" for a
                // "Monthly" item.
                periodView.text = "${item.sku.skuDetails.formattedTrialPrice}/$period"
                // With null or empty purchases the row shows prices; otherwise it shows the
                // purchase state name. In that case originalPrice keeps whatever text it already
                // had.
                if (item.sku.purchases.isNullOrEmpty()) {
                    priceView.setText(item.sku.skuDetails.formattedTrialPrice)
                    originalPrice.setText(item.sku.skuDetails.formatOriginalPrice(50))
                } else {
                    // A null purchaseState shows empty text.
                    priceView.setText(item.sku.purchaseState?.name ?: "")
                }
            }
            else -> {
                // Matches the holder that createViewHolder returns for any non-zero variant.
                val h = holder as DirectStoreViewHolder
                val itemView = h.itemView
                val background = h.background
                val nameView = h.nameView
                val priceView = h.priceView
                val descriptionView = h.descriptionView

                onItemClickListener
                    ?.let { listener ->
                        itemView.setOnClickListener(
                            SkuItemClickListener(
                                position,
                                this,
                                isGroupedPlan,
                                listener,
                                5,
                            ),
                        )
                    }

                nameView.text = displayName

                val context = holder.itemView.context

                // This style highlights by isSelected rather than by the promotion check that
                // variant 0 uses.
                if (isSelected) {
                    nameView.setTextColor(context.getColorCompat(R.color.main_color_white))
                    priceView.setTextColor(context.getColorCompat(R.color.main_color_white))
                    descriptionView.setTextColor(context.getColorCompat(R.color.main_color_white))
                    background.setBackgroundResource(2131231055)
                } else {
                    nameView.setTextColor(context.getColorCompat(R.color.color_text_default))
                    priceView.setTextColor(context.getColorCompat(R.color.color_text_default))
                    descriptionView.setTextColor(context.getColorCompat(R.color.color_text_default))
                    background.setBackgroundResource(R.drawable.bg_item_ds_normal)
                }

                var descriptions = description
                // When a description is allowed and present, the plain description is replaced by
                // the trial message filled with the price, a slash and the item's
                // subscriptionPeriod.
                if (shouldShowDescription && displayDescription != null) {
                    val trialDes = item.subscriptionPeriod

                    descriptions =
                        descriptionView.context.getString(
                            R.string.msg_des_trial_v1,
                            "$price${'/'}$trialDes",
                        )
                }
                descriptionView.setText(descriptions)

                // Only when this remote flag is true is the description shown solely for names
                // containing "trial" in any case; when it is false, visibility is left as it was.
                if (RemoteConfigDefaults.enableOnlyShowDescForTrial.second as Boolean) {
                    descriptionView.setVisibility(if (displayName.lowercase().contains("trial")) View.VISIBLE else View.GONE)
                }

                // Same purchase rule as variant 0, without the struck-through original price.
                if (item.sku.purchases.isNullOrEmpty()) {
                    priceView.setText(item.sku.skuDetails.formattedTrialPrice)
                } else {
                    priceView.setText(item.sku.purchaseState?.name ?: "")
                }
            }
        }
    }
}
