package unnamed

import androidx.viewpager2.widget.ViewPager2
import com.solrilin.fitbitandroid.databinding.ActivityMainBinding
import com.solrilin.fitbitandroid.ui.MainActivity
import com.solrilin.fitbitandroid.ui.MainTab

/**
 * MainActivity's pager callback (kind 2): the page shown checks its bottom navigation item, so a
 * swipe and a tap agree.
 */
class PageChangeHandler(val activity: MainActivity, val kind: Int) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val tab = MainTab.entries.getOrNull(position) ?: return
        val nav = (activity.viewbinding as ActivityMainBinding).bottomNavigation
        if (nav.selectedItemId != tab.itemId) nav.menu.findItem(tab.itemId)?.isChecked = true
    }
}
