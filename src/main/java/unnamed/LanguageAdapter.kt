/*
 * Binds LanguageItem rows, setting each row's flag, name, check state and background. It tracks
 * one selected row in selectedPosition, where -1 means none. A tap redraws only the old and new
 * rows, and bindItem rebuilds each row's look from selectedPosition.
 */
package unnamed

import android.view.View
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.objects.LanguageItem

@Suppress("UNCHECKED_CAST")
class LanguageAdapter(val list: List<LanguageItem>) : ListAdapter(
    list as MutableList<Any?>
) {
    var selectedPosition = -1
    var callback: SelectionListener? = null
    override val layoutId: Int
        get() = R.layout.item_change_language

    override fun bindItem(holder: ItemViewHolder, position: Int, data: Any?) {
        holder as LanguageViewHolder
        data as LanguageItem
        val isSelected = position == selectedPosition

        val c = holder.c
        val d = holder.d
        val e = holder.e
        val f = holder.f

        c.setImageResource(data.resFlag)
        d.text = data.name
        e.isChecked = isSelected
        f.setBackgroundResource(if (isSelected) R.drawable.bg_language_selected else R.drawable.bg_language_unselect)

        // A new listener is attached on every bind, tied to this position and item.
        f.setOnClickListener(ItemClickListener(this, position, data))
    }

    override fun createViewHolder(itemView: View): ItemViewHolder {
        val lv = LanguageViewHolder(itemView)
        lv.itemView.setOnClickListener {
            val prevSelected: Int = selectedPosition
            notifyItemChanged(prevSelected)
            // adapterPosition is read at click time, so it gives the row's current position rather
            // than its position at creation.
            selectedPosition = lv.adapterPosition
            notifyItemChanged(selectedPosition)
        }

        return lv
    }
}
