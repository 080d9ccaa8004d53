package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrilin.fitbitandroid.R

/**
 * The rows of DirectStoreNewActivity's free-versus-premium table, labelled as the remote
 * direct_store_benefit_list default; freeLimit is what a free user gets (null: nothing).
 */
enum class DirectStoreBenefit(val title: String, val iconRes: Int, val freeLimit: String?) {
    FITNESS_MONITOR("Fitness monitor", R.drawable.ic_fitness_tab, "Basic"),
    AD_FREE("All updates & Ad-free", R.drawable.ic_favourites, null),
    REPORTS("Visualized reports", R.drawable.ic_pie_chart, "3/day"),
    SLEEP("Sleep analysis", R.drawable.ic_sleep_tracker, null),
    STEPS("Step tracker", R.drawable.ic_heart, "Basic"),
}

/** A benefit row; kept as the list item of ItemListAdapter. */
data class DirectStoreBenefitItem(val benefit: DirectStoreBenefit)

/** The benefit table (item_new_ds_benefit rows): name, icon, free limit, premium tick. */
class ItemListAdapter(val items: MutableList<DirectStoreBenefitItem>, val kind: Int) :
    RecyclerView.Adapter<ItemListAdapter.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById<ImageView>(R.id.imgIcon)!!
        val premium: View = view.findViewById<View>(R.id.imgPremium)!!
        val limit: TextView = view.findViewById<TextView>(R.id.tvLimit)!!
        val name: TextView = view.findViewById<TextView>(R.id.tvName)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_new_ds_benefit, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val benefit = items[position].benefit
        holder.name.text = benefit.title
        holder.icon.setImageResource(benefit.iconRes)
        holder.limit.text = benefit.freeLimit ?: "-"
        holder.premium.visibility = View.VISIBLE
    }
}

/** "3 days", "1 week": a count with its unit, plural above one. */
class PeriodTextFormatter(val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(count: Any?, unit: Any?): Any? {
        val n = (count as Number).toInt()
        return if (n > 1) "$n ${unit}s" else "$n $unit"
    }
}
