package unnamed

import androidx.viewpager2.widget.ViewPager2
import com.solrilin.fitbitandroid.databinding.ActivityHistoryBinding
import com.solrilin.fitbitandroid.ui.history.HistoryActivity

/**
 * Keeps the tab row on the pager's page: pages change by setCurrentItem (the "page" extra) as well
 * as by tab taps, so the page's tab is selected when it is not already.
 */
class HistoryPageChangeCallback(val activity: HistoryActivity, val binding: ActivityHistoryBinding) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val tab = binding.tabLayout.getTabAt(position) ?: return
        if (!tab.isSelected) tab.select()
    }
}
