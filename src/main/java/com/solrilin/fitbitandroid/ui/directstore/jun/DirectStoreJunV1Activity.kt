/*
 * Shows a store screen with a horizontal benefit carousel that scrolls itself, a SKU list driven
 * by the DirectStoreSkuAdapter returned from createAdapter, and a title built from subscription
 * terms. setupView reads launchData from the intent, and that value decides both which analytics
 * events fire and where exitScreen sends the user. updateItemsWithDiff turns incoming SKU lists
 * into the title, and updateItems leaves the screen once a purchase list is non-empty. The
 * auto-scroll coroutine starts in onResume, stops in onStop and on touch, and shares
 * scrollPosition with the carousel's scroll listener.
 */
package com.solrilin.fitbitandroid.ui.directstore.jun

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.library.extension.logError
import co.solvaza.library.objects.SkuInfo
import com.android.billingclient.api.BillingClient
import com.solrilin.fitbitandroid.databinding.ActivityDirectStoreJuneV1Binding
import com.solrilin.fitbitandroid.ui.directstore.DirectStoreBundle
import com.solrilin.fitbitandroid.ui.login.LoginActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import unnamed.AdsManager
import unnamed.AnalyticsTracker
import unnamed.BaseListAdapter
import unnamed.BillingManager
import unnamed.CategoryAdapter
import unnamed.CategoryItem
import unnamed.DirectStoreFromAction.FROM_ACTION_FIRST
import unnamed.DirectStoreFromAction.FROM_ACTION_ONBOARDING
import unnamed.DirectStoreFromAction.FROM_ACTION_OUT
import unnamed.DirectStoreFromAction.FROM_ACTION_SETTING
import unnamed.DirectStoreSkuAdapter
import unnamed.RemoteConfigDefaults
import unnamed.RippleCompleteHandler
import unnamed.SkuSelectListener
import unnamed.applySystemBarStyles

@AndroidEntryPoint
class DirectStoreJunV1Activity :
    Hilt_DirectStoreJunV1Activity<ActivityDirectStoreJuneV1Binding>(ActivityDirectStoreJuneV1Binding::class.java) {

    /**
     * Index the auto-scroll loop advances from; it is resynced to the first visible item whenever
     * the carousel settles idle.
     */
    private var scrollPosition = 0
    /**
     * At most one live job, because launchJobAutoScroll cancels the old one before storing the new
     * one.
     */
    private var autoScrollJob: Job? = null
    private val autoScrollDelay = 25L

    /**
     * Carousel layout manager that sends every smoothScrollToPosition on recyclerGrid through
     * SlowSmoothScroller, so each auto-scroll step uses that scroller's per-pixel timing.
     */
    private val customLayoutManager = object : LinearLayoutManager(this, RecyclerView.HORIZONTAL, false) {
        override fun smoothScrollToPosition(
            recyclerView: RecyclerView,
            state: RecyclerView.State,
            position: Int
        ) {
            val smoothScroller = SlowSmoothScroller(this@DirectStoreJunV1Activity)
            smoothScroller.targetPosition = position
            startSmoothScroll(smoothScroller)
        }
    }

    /**
     * SKU list adapter, handed out by createAdapter; its click listener is attached in setupView.
     */
    private val tracker = DirectStoreSkuAdapter()

    @Inject
    override lateinit var billingClientManager: BillingManager

    @Inject
    lateinit var adsManager: AdsManager

    override fun createAdapter(): BaseListAdapter {
        return tracker
    }

    fun hasActionBar(): Boolean = false
    fun isPurchaseEnabled(): Boolean = true
    /**
     * The inner LinearLayoutManager is only read for its default vertical orientation, so
     * recyclerList gets horizontal dividers between rows.
     */
    override fun getRecyclerView(): RecyclerView {
        val recycler = viewbinding.recyclerList
        val innerLayoutManager = LinearLayoutManager(recycler.context)
        val dividerItemDecoration =
            DividerItemDecoration(recycler.context, innerLayoutManager.orientation)
        ContextCompat.getDrawable(
            recycler.context,
            2131231158
        )?.apply {
            dividerItemDecoration.setDrawable(this)
        }
        recycler.addItemDecoration(dividerItemDecoration)
        return recycler
    }

    override fun setupView(savedInstanceState: Bundle?) {
        applySystemBarStyles(this, viewbinding.root, true, true)
        // With no extra, launchData stays null, no view event is logged, and exitScreen later
        // takes the login path.
        launchData = if (intent.hasExtra("EXTRA_ACTION")) {
            intent.getParcelableExtra("EXTRA_ACTION")
        } else {
            null
        }
        when (launchData?.fromAction) {
            FROM_ACTION_SETTING -> {
                AnalyticsTracker.logEvent("ds_setting")
            }
            FROM_ACTION_ONBOARDING -> {
                AnalyticsTracker.logEvent("ds_onboarding")
            }
            FROM_ACTION_FIRST -> {
                AnalyticsTracker.logEvent("ds_first")
            }
            FROM_ACTION_OUT -> {
                AnalyticsTracker.logEvent("ds_premium_limit")
            }
        }
        // Click events mirror the view events above with a _click suffix, keyed on the same
        // fromAction.
        tracker.listener = object : SkuSelectListener {
            override fun onSkuSelected(skuInfo: SkuInfo) {
                when(launchData?.fromAction) {
                    FROM_ACTION_SETTING -> {
                        AnalyticsTracker.logEvent("ds_setting_click")
                    }
                    FROM_ACTION_ONBOARDING -> {
                        AnalyticsTracker.logEvent("ds_onboarding_click")
                    }
                    FROM_ACTION_FIRST -> {
                        AnalyticsTracker.logEvent("ds_first_click")
                    }
                    FROM_ACTION_OUT -> {
                        AnalyticsTracker.logEvent("ds_premium_limit_click")
                    }
                }
            }
        }
        with(viewbinding) {
            rippleLeft.setOnRippleCompleteListener(RippleCompleteHandler(this@DirectStoreJunV1Activity, 3))
            rippleTop.setOnRippleCompleteListener(RippleCompleteHandler(this@DirectStoreJunV1Activity, 3))
            rippleRight.setOnRippleCompleteListener(RippleCompleteHandler(this@DirectStoreJunV1Activity, 4))
            recyclerGrid.apply {
                val dividerItemDecoration =
                    DividerItemDecoration(recyclerGrid.context, customLayoutManager.orientation)
                ContextCompat.getDrawable(
                    recyclerGrid.context,
                    2131231157
                )?.apply {
                    dividerItemDecoration.setDrawable(this)
                }
                addItemDecoration(dividerItemDecoration)
                layoutManager = customLayoutManager
                isNestedScrollingEnabled = false
                setHasFixedSize(true)
                // The titles set the item count; for example, five titles with three icons make
                // items 3 and 4 use icon 0.
                val list = RemoteConfigDefaults.benefitIconResIds
                val mapping = RemoteConfigDefaults.directStoreBenefitList2
                // Titles without a matching icon fall back to the first icon
                adapter = CategoryAdapter(mapping.mapIndexed { index, s ->
                    CategoryItem(s, list[if (index in list.indices) index else 0])
                })
                // Idle fires after user drags and after each auto-scroll step, so the loop
                // continues from whatever item is shown first.
                viewbinding.recyclerGrid.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            scrollPosition =
                                (viewbinding.recyclerGrid.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                        }
                    }
                })
                // Returning false leaves normal scrolling to the RecyclerView; down, move and up
                // stop auto-scroll, and only ACTION_CANCEL or onResume restart it.
                this.setOnTouchListener { v, event ->
                    when (event.action) {
                        MotionEvent.ACTION_DOWN,
                        MotionEvent.ACTION_MOVE,
                        MotionEvent.ACTION_UP,
                        -> {
                            autoScrollJob?.cancel()
                        }
                        MotionEvent.ACTION_CANCEL,
                        -> {
                            launchJobAutoScroll()
                        }
                    }
                    return@setOnTouchListener false
                }
            }
        }


    }

    /**
     * A non-empty list means a purchase exists, so ads are switched off and the screen closes; an
     * empty list keeps the store open.
     */
    override fun updateItems(listPurchases: List<SkuInfo>) {
        if (listPurchases.isNotEmpty()) {
            adsManager.setEnabled(false)
            exitScreen()
        }
    }

    /**
     * All subscription products go in subList, but only the first in-app product is used, or null
     * if there is none.
     */
    override fun updateItemsWithDiff(listLTR: List<SkuInfo>, listNative: List<SkuInfo>) {
        val subList = listNative.filter {
            it.sku.skuDetails.productType == BillingClient.SkuType.SUBS
        }
        val inAppList =
            listNative.firstOrNull { it.sku.skuDetails.productType == BillingClient.SkuType.INAPP }
        with(viewbinding) {
            titleText.text = RemoteConfigDefaults.getSubscriptionTerms(subList, inAppList, titleText.context)
        }
    }

    /**
     * Each pass moves at most one item, waits autoScrollDelay and repeats, so the carousel
     * advances every 25 ms until the job is cancelled. With an item count of 10 and scrollPosition
     * at 10, it wraps to 0 and then scrolls to position 1.
     */
    private suspend fun autoScroll() {
        while (true) {
            if (viewbinding.recyclerGrid.adapter != null && scrollPosition == viewbinding.recyclerGrid.adapter?.itemCount) {
                scrollPosition = 0
            }
            // With no adapter the bound falls back to -1, so nothing scrolls; the pre-increment
            // stores the new target, e.g. position 3 of 10 scrolls to 4 and records 4.
            if (scrollPosition < (viewbinding.recyclerGrid.adapter?.itemCount ?: -1)) {
                viewbinding.recyclerGrid.smoothScrollToPosition(++scrollPosition)
            }
            delay(autoScrollDelay)
            // Throws CancellationException once the job is cancelled, which ends the loop;
            // launchJobAutoScroll swallows it.
            autoScrollJob?.ensureActive()
        }
    }

    private fun launchJobAutoScroll() {
        // Cancelling first stops two loops from both incrementing scrollPosition.
        autoScrollJob?.cancel()
        autoScrollJob = lifecycleScope.launch {
            try {
                autoScroll()
            } catch (e: Exception) {
                // Auto-scrolling simply stops once the job is cancelled
            }
        }
    }

    private var launchData: DirectStoreBundle.Data? = null

    /**
     * A null or onboarding source opens LoginActivity and finishAffinity clears the task; a failed
     * start is only logged, and the task still finishes. Every other source just finishes,
     * returning to the caller.
     */
    private fun exitScreen() {
        when (launchData?.fromAction) {
            null, FROM_ACTION_ONBOARDING -> {
                try {
                    startActivity(Intent(this, LoginActivity::class.java))
                } catch (ex: Exception) {
                    ex.logError()
                }
                this.finishAffinity()
            }
            FROM_ACTION_SETTING -> {
                finish()
            }
            FROM_ACTION_FIRST -> {
                finish()
            }
            FROM_ACTION_OUT -> {
                finish()
            }
        }
    }

    /**
     * Back skips super and goes through exitScreen, so leaving from onboarding still leads to
     * login.
     */
    override fun onBackPressed() {
        exitScreen()
    }

    /**
     * Runs on every return to the foreground, restarting the carousel that onStop halted.
     */
    override fun onResume() {
        super.onResume()
        applySystemBarStyles(this, viewbinding.root, true, true)
        launchJobAutoScroll()
    }

    /**
     * lifecycleScope alone would keep the loop running until destroy, so it is cancelled here
     * while the screen is hidden.
     */
    override fun onStop() {
        super.onStop()
        autoScrollJob?.cancel()
    }
}
