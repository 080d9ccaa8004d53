package unnamed

import android.view.View

/**
 * A row click of a [ListAdapter], bound to the row's [position]. Built with the adapter's listener
 * it calls that listener with (position, item). Built for the language list it selects the row
 * (only the old and the new row are redrawn) and reports the item to the list's callback.
 */
class ItemClickListener(
    val adapter: ListAdapter,
    val position: Int,
    val data: Any?,
) : View.OnClickListener {
    var listener: Any? = null

    /** [listener] is the adapter's click lambda, a (position, item) function. */
    constructor(adapter: ListAdapter, listener: Any, position: Int) :
        this(adapter, position, adapter.items.getOrNull(position)) {
        this.listener = listener
    }

    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        val listener = listener
        if (listener != null) {
            (listener as Function2<Int, Any?, Any?>).invoke(position, data)
            return
        }
        if (adapter is LanguageAdapter) {
            val previous = adapter.selectedPosition
            adapter.selectedPosition = position
            if (previous != -1) adapter.notifyItemChanged(previous)
            adapter.notifyItemChanged(position)
            adapter.callback?.invoke(position, data)
        }
    }
}
