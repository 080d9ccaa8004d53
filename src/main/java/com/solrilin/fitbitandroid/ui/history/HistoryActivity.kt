/*
 * Shows the history pages in a ViewPager2 whose tabs are linked through TabLayoutMediator, and
 * opens on the page named by the launching intent. setupView registers back handling and system
 * bar styles, sets the pager adapter, attaches the mediator and adds tab and page callbacks. It
 * then jumps to the requested page, or to the STEP page when the intent has no "page" extra.
 */
package com.solrilin.fitbitandroid.ui.history

import android.os.Bundle
import android.widget.ImageView
import com.google.android.material.tabs.TabLayoutMediator
import com.solrilin.fitbitandroid.databinding.ActivityHistoryBinding
import unnamed.BackPressHandler
import unnamed.HistoryPage
import unnamed.HistoryPageChangeCallback
import unnamed.HistoryTabSelectedListener
import unnamed.HistoryTabConfigurer
import unnamed.TabPagerAdapter
import unnamed.UnknownEnumException
import unnamed.applySystemBarStyles
import unnamed.getColorCompat

class HistoryActivity : Hilt_HistoryActivity<ActivityHistoryBinding>() {
    override fun setupView(savedInstanceState: Bundle?) {
        onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 7))
        val binding = binding
        val layoutRoot = binding.rootLayout
        applySystemBarStyles(this, layoutRoot, true, true, 414)
        val viewPagerHistory = binding.viewPager
        // Swiping is off, so pages change only through setCurrentItem or the tabs.
        viewPagerHistory.setUserInputEnabled(false)
        // The adapter must be set before attach below, which throws IllegalStateException on a
        // ViewPager2 with no adapter.
        viewPagerHistory.setAdapter(TabPagerAdapter(this, 0))

        TabLayoutMediator(
            binding.tabLayout, viewPagerHistory, false, false,
            HistoryTabConfigurer(this)
        ).attach()

        binding.tabLayout.addOnTabSelectedListener(HistoryTabSelectedListener())

        viewPagerHistory.registerOnPageChangeCallback(HistoryPageChangeCallback(this, binding))

        val currentHistoryPage =
            if (intent.hasExtra("page"))
                // A "page" extra that is not a HistoryPage fails this cast with an exception.
                intent.getSerializableExtra("page") as HistoryPage
            else
                HistoryPage.STEP

        // Tab positions do not follow the order of the page enum.
        when (currentHistoryPage.ordinal) {
            // Maps enum ordinal to pager position, e.g. ordinal 0 opens position 1 and ordinal 2
            // opens position 4; false jumps without a smooth scroll.
            0 -> viewPagerHistory.setCurrentItem(1, false)
            1 -> viewPagerHistory.setCurrentItem(0, false)
            2 -> viewPagerHistory.setCurrentItem(4, false)
            3 -> viewPagerHistory.setCurrentItem(2, false)
            4 -> viewPagerHistory.setCurrentItem(3, false)
            else -> throw UnknownEnumException(0)
        }
    }

    companion object {
        const val DEFAULT_PAGE_INDEX = 0

        @JvmStatic
        fun tintImageView(imgView: ImageView, resId: Int) {
            // The colour is resolved from resId through the image view's own context.
            imgView.setColorFilter(imgView.context.getColorCompat(resId))
        }
    }
}
