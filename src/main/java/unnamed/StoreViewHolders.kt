/*
 * Holds the row views that the store lists' adapters fill. Each view is looked up lazily, so a
 * view id missing from the inflated layout throws only when that property is first read, not when
 * the holder is built. Several properties are getters that return another property or itemView, so
 * adapters that use different names can share one holder.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solrilin.fitbitandroid.R

// Row holders of the store lists. A holder name serves more than one row layout, so each view is
// looked up on first use and only the views of the adapter's own layout are ever read.

/** Row of item_ds_promotion (PromotionListAdapter variant 0). */
class PromotionViewHolder(view: View) : ItemViewHolder(view) {
    /**
     * The view is found on first read and cached by lazy. Reading it on a layout without
     * imgDirectStoreBg throws NullPointerException through the !!.
     */
    val background: View by lazy { itemView.findViewById<View>(R.id.imgDirectStoreBg)!! }
    val originalPrice: TextView by lazy { itemView.findViewById<TextView>(R.id.txtDirectStoreDiscount)!! }
    val descriptionView: TextView by lazy { itemView.findViewById<TextView>(R.id.txtDirectStoreDesc)!! }
    val nameView: TextView by lazy { itemView.findViewById<TextView>(R.id.txtDirectStoreTitle)!! }
    val priceView: TextView by lazy { itemView.findViewById<TextView>(R.id.txtDirectStorePrice)!! }
    val freeTitleView: TextView by lazy { itemView.findViewById<TextView>(R.id.freeTrialTitle)!! }
    val periodView: TextView by lazy { itemView.findViewById<TextView>(R.id.freeTrialAfterPrice)!! }
    val trialBadge: View by lazy { itemView.findViewById<View>(R.id.groupTrial)!! }
    val regularBadge: View by lazy { itemView.findViewById<View>(R.id.groupNonTrial)!! }
}

/** Row of item_direct_store_two (PromotionListAdapter) and item_direct_store_sept_2 (DirectStoreAdapter). */
class DirectStoreViewHolder(view: View) : ItemViewHolder(view) {
    val background: View by lazy { itemView.findViewById<View>(R.id.imgDirectStoreBg)!! }
    val nameView: TextView by lazy { itemView.findViewById<TextView>(R.id.txtDirectStoreTitle)!! }
    val priceView: TextView by lazy { itemView.findViewById<TextView>(R.id.txtDirectStorePrice)!! }
    val descriptionView: TextView by lazy { itemView.findViewById<TextView>(R.id.txtDirectStoreDesc)!! }
    val imgBestOffer: ImageView by lazy { itemView.findViewById<ImageView>(R.id.imgBestOffer)!! }
    /**
     * These are getter aliases. layoutContent is the row root, and layoutBackground, tvStatus,
     * tvDescription and tvTitle return the same cached views as background, priceView,
     * descriptionView and nameView.
     */
    val layoutContent: View get() = itemView
    val layoutBackground: View get() = background
    val tvStatus: TextView get() = priceView
    val tvDescription: TextView get() = descriptionView
    /**
     * Unlike the aliases around it, tvStrikePrice has its own lookup, of
     * txtDirectStoreBeforePrice.
     */
    val tvStrikePrice: TextView by lazy { itemView.findViewById<TextView>(R.id.txtDirectStoreBeforePrice)!! }
    val tvTitle: TextView get() = nameView
}

/** Row of item_direct_store_sept_1 (SkuAdapterTwo) and item_direct_store (DirectStoreSkuBinder). */
class SkuViewHolder(view: View) : ItemViewHolder(view) {
    /**
     * Here viewFlower holds imgDirectStoreBg and background is the row root. In the other two
     * holders, background is imgDirectStoreBg.
     */
    val viewFlower: View by lazy { itemView.findViewById<View>(R.id.imgDirectStoreBg)!! }
    val background: View get() = itemView
    val descriptionText: TextView by lazy { itemView.findViewById<TextView>(R.id.txtDirectStoreDesc)!! }
    val nameText: TextView by lazy { itemView.findViewById<TextView>(R.id.txtDirectStoreTitle)!! }
    val priceText: TextView by lazy { itemView.findViewById<TextView>(R.id.txtDirectStorePrice)!! }
    val nameView: TextView get() = nameText
    /**
     * statusView and nameView return priceText and nameText, so writing through either name
     * changes the same TextView.
     */
    val statusView: TextView get() = priceText
    val trialContainer: View by lazy { itemView.findViewById<View>(R.id.layoutTrial)!! }
    val trialPriceText: TextView by lazy { itemView.findViewById<TextView>(R.id.txtTrialDuration)!! }
    /**
     * This trialBadge reads txtTrialTitle, not groupTrial as in PromotionViewHolder.
     */
    val trialBadge: View by lazy { itemView.findViewById<View>(R.id.txtTrialTitle)!! }
}
