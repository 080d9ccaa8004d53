/*
 * Shows one row per SettingItem, in enum order, with its icon and title, and passes a tapped row's
 * item to the caller.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrilin.fitbitandroid.R

/**
 * The Settings list: one item_setting row per [SettingItem]. The account row reads "Disconnect"
 * while [loggedIn]; a tap hands the row to [onItemClick].
 */
class SettingAdapter(val onItemClick: (SettingItem) -> Unit) : RecyclerView.Adapter<SettingViewHolder>() {
    /**
     * Built once from the enum, so each row's position stays fixed.
     */
    val items = SettingItem.entries.toList()

    var loggedIn = false
        set(value) {
            field = value
            // Only the account row's text depends on loggedIn, so only that row is rebound.
            notifyItemChanged(items.indexOf(SettingItem.ACCOUNT))
        }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingViewHolder =
        SettingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_setting, parent, false))

    override fun onBindViewHolder(holder: SettingViewHolder, position: Int) {
        val item = items[position]
        holder.iconView.setImageResource(item.icon)
        // loggedIn is read at bind time, so the new text appears only after the setter triggers a
        // rebind.
        holder.nameView.setText(
            if (item == SettingItem.ACCOUNT && loggedIn) R.string.setting_disconnect else item.title
        )
        // The listener is set again on every bind, so a reused holder reports the item at its
        // current position.
        holder.itemView.setOnClickListener { onItemClick(item) }
    }
}
