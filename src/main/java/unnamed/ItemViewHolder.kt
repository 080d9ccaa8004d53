package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The row holder of a [ListAdapter]; each adapter's own holder adds the row's views. */
open class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
