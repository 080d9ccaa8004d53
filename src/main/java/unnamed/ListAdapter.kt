/*
 * A RecyclerView adapter base over a mutable item list. Subclasses complete it by supplying a
 * layout id, a view-holder factory and a bind step. Every position shares one view type, the
 * layout id, which onCreateViewHolder inflates before passing the view to createViewHolder.
 * onBindViewHolder may attach a click listener and then delegates to bindItem. replaceItems swaps
 * the contents and refreshes the whole list, and attach wires an adapter to a vertical list.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

abstract class ListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list passed to the constructor is stored by reference, so replaceItems also changes the
     * caller's list.
     */
    val items: MutableList<Any?>
    var onItemClickListener: Lambda<*>? = null
    var isLoaded: Boolean
    var clickEnabled: Boolean

    abstract val layoutId: Int

    constructor(listItem: MutableList<Any?>) : super() {
        this.isLoaded = false
        this.clickEnabled = true
        this.items = listItem
    }

    companion object {
        @JvmStatic
        fun attach(adapter: ListAdapter?, view: RecyclerView) {
            val context = view.context
            // In LinearLayoutManager, orientation 1 is vertical; false keeps the layout
            // unreversed.
            view.setLayoutManager(LinearLayoutManager(context, 1, false))
            view.setAdapter(adapter)
        }
    }

    open fun isClickEnabled(): Boolean {
        return this.clickEnabled
    }

    final override fun getItemCount(): Int {
        return this.items.size
    }

    final override fun getItemViewType(position: Int): Int {
        // Returning the layout id for every position means there is one kind of holder, and
        // onCreateViewHolder can inflate viewType's layout directly.
        return this.layoutId
    }

    open fun replaceItems(newList: List<Any?>) {
        this.items.clear()
        this.items.addAll(newList)
        notifyDataSetChanged()
    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because every holder here comes from createViewHolder, which returns
        // ItemViewHolder.
        val itemHolder = holder as ItemViewHolder
        // The click listener is attached only when clicks are enabled and a listener has been set;
        // it receives this adapter and the bound position.
        if (this.isClickEnabled()) {
            val listener = onItemClickListener
            if (listener != null) {
                itemHolder.itemView.setOnClickListener(
                    ItemClickListener(
                        this,
                        listener as Function2<*, *, *>,
                        position
                    )
                )
            }
        }
        // An exception from bindItem is logged and swallowed, so one bad item does not crash the
        // list; the row keeps whatever was bound before the failure.
        try {
            this.bindItem(itemHolder, position, this.items.get(position))
        } catch (e: Exception) {
            logException(e)
            return
        }
    }

    abstract fun bindItem(
        holder: ItemViewHolder,
        position: Int,
        item: Any?
    )

    abstract fun createViewHolder(view: View): ItemViewHolder

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(this.layoutId, parent, false)
        return this.createViewHolder(view)
    }
}
