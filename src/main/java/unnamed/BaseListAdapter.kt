package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.library.objects.SkuInfo

/**
 * Base of the store SKU lists. The store's presenter submits the rows and sets
 * [onItemClickListener]; each subclass gives its row layout, its holder and how a row is drawn.
 */
abstract class BaseListAdapter : RecyclerView.Adapter<ItemViewHolder>() {
    val items = ArrayList<SkuInfo>()

    /** Called with the row's position and item when an unowned row is tapped. */
    var onItemClickListener: ((Int, SkuInfo) -> Unit)? = null

    init {
        setHasStableIds(usesStableIds())
    }

    open fun usesStableIds(): Boolean = false

    abstract fun getLayoutResId(): Int

    abstract fun createViewHolder(view: View): ItemViewHolder

    /** The highlighted row, or NO_POSITION; adapters that track one override this. */
    open fun selectedIndex(): Int = RecyclerView.NO_POSITION

    /**
     * Draws one row. price is the formatted base price, description the config format filled with
     * it, trialPeriod the ISO period of a free trial (null without one), isLocked true for an owned
     * product.
     */
    abstract fun bindItem(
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
    )

    open fun submitList(newList: List<SkuInfo>) {
        items.clear()
        items.addAll(newList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long = items[position].sku.skuDetails.productId.hashCode().toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        createViewHolder(LayoutInflater.from(parent.context).inflate(getLayoutResId(), parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        val price = PriceUtils.formatPrice(item.sku.skuDetails)
        val trialPeriod = item.trialPeriod.takeIf { it.isNotEmpty() }
        bindItem(
            holder,
            position,
            item,
            price,
            item.subscriptionPeriod,
            item.displayName,
            item.config?.parseFormat(price) ?: "",
            position == selectedIndex(),
            trialPeriod,
            trialPeriod != null,
            !item.sku.purchases.isNullOrEmpty(),
        )
    }
}

open class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
