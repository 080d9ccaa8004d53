/*
 * Runs a store screen with a vertical list of purchasable items and a horizontal strip of benefit
 * cards that steps itself forward every 25 ms while the screen is resumed. The base class drives
 * billing through the injected manager. It asks this class for the list view and adapter, and
 * passes back purchase and product lists. A non-empty purchase list turns ads off and exits the
 * screen, and back press takes the same exit. The intent extra records where the screen was opened
 * from; it picks which analytics events are logged and whether exiting goes to login or only
 * closes.
 */
package com.solrilin.fitbitandroid.ui.directstore.jun

import android.content.Intent
import android.os.Bundle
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
import unnamed.DirectStoreFromAction
import unnamed.DirectStoreSkuAdapter
import unnamed.RemoteConfigDefaults
import unnamed.RippleCompleteHandler
import unnamed.SkuSelectListener
import unnamed.TouchListener
import unnamed.applySystemBarStyles

@AndroidEntryPoint
class DirectStoreJunV2Activity : Hilt_DirectStoreJunV2Activity<ActivityDirectStoreJuneV1Binding>(ActivityDirectStoreJuneV1Binding::class.java) {
    companion object {
        /**
         * Position the auto-scroll falls back to once it has reached the card count.
         */
        private const val UNSET_POSITION = 0
    }

    @Inject
    override lateinit var billingClientManager: BillingManager

    @Inject
    lateinit var adsManager: AdsManager

    /**
     * Adapter for the purchasable items; createAdapter returns it, and setupView gives it the
     * selection listener.
     */
    private val eventHolder = DirectStoreSkuAdapter()

    override fun createViewModel(): BillingManager = billingClientManager

    override fun createAdapter(): BaseListAdapter = eventHolder

    /**
     * Adds a divider to the vertical item list and returns the list. If the drawable lookup
     * returns null, the decoration keeps its default divider. A decoration is added on every call.
     */
    override fun getRecyclerView(): RecyclerView {
        val layoutManager = LinearLayoutManager(viewbinding.recyclerList.context)
        val dividerItemDecoration = DividerItemDecoration(viewbinding.recyclerList.context, layoutManager.orientation)
        val shape = ContextCompat.getDrawable(viewbinding.recyclerList.context, 2131231158)
        if (shape != null) {
            dividerItemDecoration.setDrawable(shape)
        }
        viewbinding.recyclerList.addItemDecoration(dividerItemDecoration)
        return viewbinding.recyclerList
    }

    /**
     * Any non-empty purchase list counts as owning something, so ads are turned off and the screen
     * exits. An empty list leaves the screen open.
     */
    override fun updateItems(purchase: List<SkuInfo>) {
        if (purchase.isNotEmpty()) {
            adsManager.setEnabled(false)
            exitToLoginOrFinish()
        }
    }

    /**
     * The heading is built from the subscription entries and the first one-time product, both
     * taken from the inApp list.
     */
    override fun updateItemsWithDiff(sub: List<SkuInfo>, inApp: List<SkuInfo>) {
        val subOnly = inApp.filter { it.sku.skuDetails.productType == BillingClient.SkuType.SUBS }
        val inAppOnly = inApp.firstOrNull { it.sku.skuDetails.productType == BillingClient.SkuType.INAPP }
        viewbinding.titleText.text = RemoteConfigDefaults.getSubscriptionTerms(subOnly, inAppOnly, viewbinding.titleText.context)
    }

    /**
     * Index of the last card the auto-scroll asked for. It is also overwritten with the first
     * visible card when any scroll settles, so auto-scroll carries on from where a manual swipe
     * stopped.
     */
    private var autoScrollPosition = 0
    private var autoScrollJob: Job? = null
    /**
     * Horizontal layout manager whose smooth scrolls use DirectStoreSmoothScroller, so each
     * auto-scroll step moves at that class's fixed speed.
     */
    private val customLayoutManager = object : LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
        override fun smoothScrollToPosition(
            recyclerView: RecyclerView,
            state: RecyclerView.State,
            position: Int
        ) {
            val linearSmoothScroller = DirectStoreSmoothScroller(this@DirectStoreJunV2Activity)
            linearSmoothScroller.targetPosition = position
            startSmoothScroll(linearSmoothScroller)
        }
    }

    private val autoScrollDelayMs = 25L

    fun e0(): Boolean = false

    fun l0(): Boolean = true

    /**
     * Each pass adds one to the position and smooth-scrolls to it, then waits. When the position
     * equals the card count, it wraps to UNSET_POSITION before adding one. For example, with 5
     * cards it runs through 1, 2, 3, 4, 5, then wraps and goes to 1 again.
     */
    private suspend fun autoScroll() {
        while (true) {
            if (autoScrollPosition == viewbinding.recyclerGrid.adapter?.itemCount) {
                autoScrollPosition = UNSET_POSITION
            }
            // With no adapter, count is -1. No scroll is issued, but the loop keeps delaying and
            // repeating.
            val count = viewbinding.recyclerGrid.adapter?.itemCount?: -1
            if (autoScrollPosition < count) {
                autoScrollPosition += 1
                viewbinding.recyclerGrid.smoothScrollToPosition(autoScrollPosition)
            }

            delay(autoScrollDelayMs)

            // Once the job is cancelled, ensureActive (or the delay above) throws
            // CancellationException, which is the only way the loop stops.
            autoScrollJob?.ensureActive()
        }
    }

    /**
     * Any earlier loop is cancelled first, so repeated onResume calls never leave two loops
     * driving the same strip. The job belongs to lifecycleScope, so it also ends when the activity
     * is destroyed.
     */
    private fun launchAutoScrollJob(){
        autoScrollJob?.cancel()
        autoScrollJob = lifecycleScope.launch {
            try {
                autoScroll()
            } catch (e: Exception){
                // Cancelling the job ends the scroll loop
            }
        }
    }

    private var directStoreData: DirectStoreBundle.Data? = null

    /**
     * Goes to login when opened from onboarding, or when no origin is known (no extra, or a null
     * origin). Any other origin only finishes this screen. finishAffinity runs even if starting
     * login throws, so the task is closed either way.
     */
    private fun exitToLoginOrFinish() {
        directStoreData?.fromAction?.let {
            if (it != DirectStoreFromAction.FROM_ACTION_ONBOARDING) {
                finish()
                return
            }
        }
        try {
            startActivity(Intent(this, LoginActivity::class.java))
        } catch (e: Exception) {
            e.logError()
        }
        finishAffinity()
    }

    /**
     * super is not called, so back press always goes through the same exit as a completed
     * purchase.
     */
    override fun onBackPressed() {
        exitToLoginOrFinish()
    }

    override fun setupView(savedInstanceState: Bundle?) {
        applySystemBarStyles(this, viewbinding.root, true, true)
        val intent = this.intent
        // The extra is read only when present. Otherwise no origin is recorded, and exiting takes
        // the login path.
        directStoreData = if (intent.hasExtra("EXTRA_ACTION")) {
            intent.getParcelableExtra<DirectStoreBundle.Data>("EXTRA_ACTION")
        } else {
            null
        }

        // Logs one open event per known origin; a missing or other origin logs nothing.
        directStoreData?.fromAction.let {
            when (it) {
                DirectStoreFromAction.FROM_ACTION_SETTING -> {
                    AnalyticsTracker.logEvent("ds_setting")
                }
                DirectStoreFromAction.FROM_ACTION_ONBOARDING -> {
                    AnalyticsTracker.logEvent("ds_onboarding")
                }
                DirectStoreFromAction.FROM_ACTION_FIRST -> {
                    AnalyticsTracker.logEvent("ds_first")
                }
                DirectStoreFromAction.FROM_ACTION_OUT -> {
                    AnalyticsTracker.logEvent("ds_premium_limit")
                }
                else -> Unit
            }
        }

        // The listener itself only logs a click event for the current origin.
        eventHolder.listener = object : SkuSelectListener {
            override fun onSkuSelected(info: SkuInfo) {
                directStoreData?.fromAction.let {
                    when (it) {
                        DirectStoreFromAction.FROM_ACTION_SETTING -> {
                            AnalyticsTracker.logEvent("ds_setting_click")
                        }
                        DirectStoreFromAction.FROM_ACTION_ONBOARDING -> {
                            AnalyticsTracker.logEvent("ds_onboarding_click")
                        }
                        DirectStoreFromAction.FROM_ACTION_FIRST -> {
                            AnalyticsTracker.logEvent("ds_first_click")
                        }
                        DirectStoreFromAction.FROM_ACTION_OUT -> {
                            AnalyticsTracker.logEvent("ds_premium_limit_click")
                        }
                        else -> Unit
                    }
                }
            }
        }

        viewbinding.rippleLeft.setOnRippleCompleteListener(RippleCompleteHandler(this, 3))
        viewbinding.rippleTop.setOnRippleCompleteListener(RippleCompleteHandler(this, 3))
        viewbinding.rippleRight.setOnRippleCompleteListener(RippleCompleteHandler(this, 4))

        viewbinding.recyclerGrid.apply {
            val dividerItemDecoration =
                DividerItemDecoration(this.context, customLayoutManager.orientation)
            val shape = ContextCompat.getDrawable(this.context, 2131231157)
            if (shape != null) {
                dividerItemDecoration.setDrawable(shape)
            }
            // Benefit icons, matched to the benefit texts by index.
            val listResource = RemoteConfigDefaults.benefitIconResIds
            addItemDecoration(dividerItemDecoration)
            layoutManager = customLayoutManager
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            adapter = CategoryAdapter(RemoteConfigDefaults.directStoreBenefitList2.mapIndexed { index, str ->
                // Texts without a matching image use the first image
                CategoryItem(str, listResource[if (index < 0 || index >= listResource.size) 0 else index])
            })
            // When any scroll comes to rest, automatic or by touch, the auto-scroll position is
            // reset to the first visible card.
            addOnScrollListener(object : RecyclerView.OnScrollListener(){
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int
                ) {
                    if(newState == RecyclerView.SCROLL_STATE_IDLE){
                        val position = (viewbinding.recyclerGrid.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                        autoScrollPosition = position
                    }
                }
            })
        }

        viewbinding.recyclerGrid.setOnTouchListener(TouchListener(this))
    }

    /**
     * The loop starts here rather than in setupView, so it restarts each time the screen returns
     * to the foreground.
     */
    override fun onResume() {
        super.onResume()
        // Reapplied on resume as well as in setupView, so the style holds after returning to this screen.
        applySystemBarStyles(this, viewbinding.root, true, true)
        launchAutoScrollJob()
    }

    /**
     * Stops the loop while the screen is not visible; onResume starts a new one.
     */
    override fun onStop() {
        super.onStop()
        autoScrollJob?.cancel()
    }
}
