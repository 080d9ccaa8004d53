/*
 * Caches the setting row's icon and name views, found once at construction; !! throws if the
 * layout lacks either id.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solrilin.fitbitandroid.R

class SettingViewHolder(view: View) : ItemViewHolder(view) {
    val iconView: ImageView = view.findViewById<ImageView>(R.id.imgSettingIcon)!!
    val nameView: TextView = view.findViewById<TextView>(R.id.txtSettingName)!!
}
