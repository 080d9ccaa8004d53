package unnamed

import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.solrilin.fitbitandroid.R

/** A row of the language list (item_change_language): flag [c], name [d], check [e], row [f]. */
class LanguageViewHolder(itemView: View) : ItemViewHolder(itemView) {
    val c: ImageView = ViewCompat.requireViewById<ImageView>(itemView, R.id.imageFlag)
    val d: TextView = ViewCompat.requireViewById<TextView>(itemView, R.id.title)
    val e: CompoundButton = ViewCompat.requireViewById<CompoundButton>(itemView, R.id.checkbox)
    val f: View = itemView
}
