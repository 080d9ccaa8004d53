package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.ui.history.HistoryActivity

/**
 * The history tabs (SwitchingDelegate kind 5's onConfigureTab): each tab is an icon over a line in
 * the tab's colour, in pager order step, water, sleep, weight, heart rate. Only the first tab
 * starts with its line shown and its icon tinted.
 */
class HistoryTabConfigurer(val activity: HistoryActivity) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val view = LayoutInflater.from(activity).inflate(R.layout.item_tab_history, null, false)
        val icon: ImageView? = view.findViewById(R.id.imgTabHistoryIcon)
        val line: View = view.findViewById<View>(R.id.vTabHistoryLine)!!
        line.visibility = View.INVISIBLE
        icon?.setImageResource(ICONS[position])
        line.setBackgroundColor(ContextCompat.getColor(activity, COLORS[position]))
        if (position == 0) {
            line.visibility = View.VISIBLE
            HistoryActivity.tintImageView(icon!!, COLORS[0])
        }
        tab.setCustomView(view)
    }

    companion object {
        val ICONS = intArrayOf(
            R.drawable.ic_tab_history_step_normal, R.drawable.ic_tab_history_water_normal,
            R.drawable.ic_tab_history_sleep_normal, R.drawable.ic_tab_history_weight_normal,
            R.drawable.ic_tab_history_heart_normal
        )
        val COLORS = intArrayOf(
            R.color.color_value_text_step, R.color.color_value_text_water, R.color.color_value_text_sleep,
            R.color.color_value_text_weight, R.color.color_value_text_heart_rate
        )
    }
}
