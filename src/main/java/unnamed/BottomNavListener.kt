package unnamed

import android.view.MenuItem
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.navigation.NavigationBarView
import com.solrilin.fitbitandroid.databinding.ActivityMainBinding
import com.solrilin.fitbitandroid.ui.MainActivity
import com.solrilin.fitbitandroid.ui.MainTab

/**
 * MainActivity's bottom navigation: a picked item moves the pager to its MainTab page; as the
 * bar's insets listener it drops the bar's own bottom padding, the root layout already keeps clear
 * of the navigation bar (applySystemBarStyles).
 */
class BottomNavListener(val activity: MainActivity) :
    NavigationBarView.OnItemSelectedListener, OnApplyWindowInsetsListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val index = MainTab.entries.indexOfFirst { it.itemId == item.itemId }
        if (index < 0) return false
        val pager = (activity.viewbinding as ActivityMainBinding).viewPager
        if (pager.currentItem != index) pager.setCurrentItem(index, false)
        return true
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, 0)
        return insets
    }
}
