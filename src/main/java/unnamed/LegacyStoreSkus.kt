package unnamed

import co.solvaza.library.objects.SkuInfo

/** Told which row of a store's SKU list the user tapped, before the store buys it. */
fun interface SkuSelectListener {
    fun onSkuSelected(info: SkuInfo)
}

/**
 * The SKU rows of the legacy stores (DirectStoreActivity, the jun stores): DirectStoreSkuBinder's
 * rows, where a tap on a row that is not owned also tells [listener] (the store logs its click
 * event there).
 */
class DirectStoreSkuAdapter : DirectStoreSkuBinder() {
    var listener: SkuSelectListener? = null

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
        super.bindItem(holder, position, item, price, subscriptionPeriod, displayName, description, isSelected, badgeText, showBadge, isTrial)
        val onItemClick = onItemClickListener ?: return
        holder.itemView.setOnClickListener { view ->
            if (!isTrial) listener?.onSkuSelected(item)
            SkuItemClickListener(position, this, isTrial, onItemClick, 1).onClick(view)
        }
    }
}

/** Where a legacy store was opened from: DirectStoreBundle.Data.fromAction (AdsSkuPayload ordinal + 1). */
object DirectStoreFromAction {
    const val FROM_ACTION_SETTING = 1
    const val FROM_ACTION_ONBOARDING = 2
    const val FROM_ACTION_FIRST = 3
    const val FROM_ACTION_OUT = 4
}

/** The open and SKU-click events of a legacy store, named by its source; other sources log nothing. */
object DirectStoreEvents {
    private fun eventOf(fromAction: Int): String? = when (fromAction) {
        DirectStoreFromAction.FROM_ACTION_SETTING -> "ds_setting"
        DirectStoreFromAction.FROM_ACTION_ONBOARDING -> "ds_onboarding"
        DirectStoreFromAction.FROM_ACTION_FIRST -> "ds_first"
        DirectStoreFromAction.FROM_ACTION_OUT -> "ds_premium_limit"
        else -> null
    }

    fun logOpen(fromAction: Int) {
        eventOf(fromAction)?.let { AnalyticsTracker.logEvent(it) }
    }

    fun logSkuClick(fromAction: Int) {
        eventOf(fromAction)?.let { AnalyticsTracker.logEvent(it + "_click") }
    }
}

object DirectStoreUtils {
    /** The store's benefits, each with its icon; a benefit past the end of the icon list takes the first icon. */
    fun getFeatures(): List<CategoryItem> {
        val icons = RemoteConfigDefaults.benefitIconResIds
        return RemoteConfigDefaults.directStoreBenefitList2.mapIndexed { index, text ->
            CategoryItem(text, icons[if (index in icons.indices) index else 0])
        }
    }
}
