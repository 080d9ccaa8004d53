/*
 * Restyles the history tabs' custom views as the selection moves. The selected tab shows its line
 * and its icon tinted with its position's colour from HistoryTabConfigurer. The tab being left
 * hides its line and drops the tint.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import com.google.android.material.tabs.TabLayout
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.ui.history.HistoryActivity

/** The selected history tab shows its line and its icon in the tab's colour; the others do not. */
class HistoryTabSelectedListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        // A tab without a custom view is skipped.
        val view: View = tab.customView ?: return
        view.findViewById<View>(R.id.vTabHistoryLine)?.visibility = View.VISIBLE
        view.findViewById<ImageView>(R.id.imgTabHistoryIcon)?.let {
            HistoryActivity.tintImageView(it, HistoryTabConfigurer.COLORS[tab.position])
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        val view: View = tab.customView ?: return
        view.findViewById<View>(R.id.vTabHistoryLine)?.visibility = View.INVISIBLE
        // Clearing the filter returns the icon to the drawable's own colours.
        view.findViewById<ImageView>(R.id.imgTabHistoryIcon)?.clearColorFilter()
    }

    /**
     * Reselecting a tab leaves its look as it is.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {}
}
