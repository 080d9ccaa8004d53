package com.solrilin.fitbitandroid.ui.directstore.jun

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.library.extension.k
import co.solvaza.library.objects.SkuInfo
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.solrilin.fitbitandroid.databinding.ActivityDirectStoreJuneV1Binding
import com.solrilin.fitbitandroid.ui.directstore.DirectStoreBundle
import com.solrilin.fitbitandroid.ui.login.LoginActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import unnamed.ActivityUiHelper
import unnamed.AdsManager
import unnamed.BaseSkuAdapter
import unnamed.BillingManager
import unnamed.DirectStoreContent
import unnamed.DirectStoreSkuAdapter
import unnamed.DirectStoreSource
import unnamed.EventLogger
import unnamed.NotifyTextAdapter
import unnamed.RecyclerGridTouchListener
import unnamed.RippleLeftListener
import unnamed.RippleRightListener
import unnamed.RippleTopListener

@AndroidEntryPoint
class DirectStoreJunV2Activity : Hilt_DirectStoreJunV2Activity(ActivityDirectStoreJuneV1Binding::class.java) {
    companion object {
        /**
         * Position the auto-scroll wraps back to after the last item.
         */
        private const val UNSET_POSITION = 0
    }

    @Inject
    lateinit var billingClientManager: BillingManager

    @Inject
    lateinit var adsManager: AdsManager

    private val eventHolder = DirectStoreSkuAdapter()

    override fun c0(): BillingManager = billingClientManager

    override fun d0(): BaseSkuAdapter = eventHolder

    override fun f0(): RecyclerView {
        val layoutManager = LinearLayoutManager(viewbinding.rvDirectStoreTwo.context)
        val dividerItemDecoration = DividerItemDecoration(viewbinding.rvDirectStoreTwo.context, layoutManager.orientation)
        val shape = ContextCompat.getDrawable(viewbinding.rvDirectStoreTwo.context, 2131231158)
        if (shape != null) {
            dividerItemDecoration.setDrawable(shape)
        }
        viewbinding.rvDirectStoreTwo.addItemDecoration(dividerItemDecoration)
        return viewbinding.rvDirectStoreTwo
    }

    override fun g0(purchase: List<Purchase>) {
        // Any non-empty purchase list counts as premium: ads are switched off and the screen
        // exits.
        if (purchase.isNotEmpty()) {
            adsManager.setAdsEnabled(false)
            exitToLoginOrFinish()
        }
    }

    override fun h0(sub: List<SkuInfo>, inApp: List<SkuInfo>) {
        val subOnly = inApp.filter { it.sku.skuDetails.d == BillingClient.SkuType.SUBS }
        val inAppOnly = inApp.firstOrNull { it.sku.skuDetails.d == BillingClient.SkuType.INAPP }
        viewbinding.txtDirectStoreTerm.text = DirectStoreContent.buildTermText(subOnly, inAppOnly, viewbinding.txtDirectStoreTerm.context)
    }

    private var autoScrollPosition = 0
    private var autoScrollJob: Job? = null
    private val customLayoutManager = object : LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
        override fun smoothScrollToPosition(
            recyclerView: RecyclerView,
            state: RecyclerView.State,
            position: Int
        ) {
            // Each step uses the slower scroller, so consecutive 25 ms ticks blend into a
            // continuous crawl.
            val linearSmoothScroller = DirectStoreSmoothScroller(this@DirectStoreJunV2Activity)
            linearSmoothScroller.targetPosition = position
            startSmoothScroll(linearSmoothScroller)
        }
    }

    /**
     * Pause between steps. Each step advances the target by one item.
     */
    private val autoScrollDelayMs = 25L

    override fun e0(): Boolean = false

    override fun l0(): Boolean = true

    private suspend fun autoScroll() {
        // Reaching itemCount wraps back to the first item. With no adapter the comparison is
        // false, so nothing resets.
        if (autoScrollPosition == viewbinding.recyclerGrid.adapter?.itemCount) {
            autoScrollPosition = UNSET_POSITION
        }
        // With no adapter, count is -1. No scroll is issued, but the loop keeps delaying and
        // recursing.
        val count = viewbinding.recyclerGrid.adapter?.itemCount?: -1
        if (autoScrollPosition < count) {
            autoScrollPosition += 1
            viewbinding.recyclerGrid.smoothScrollToPosition(autoScrollPosition)
        }

        delay(autoScrollDelayMs)

        // Once the job is cancelled, ensureActive (or the delay above) throws
        // CancellationException, which is the only way the recursion stops.
        autoScrollJob?.ensureActive()
        autoScroll()
    }

    private fun launchAutoScrollJob(){
        // Launched on every resume and cancelled in onStop. Cancellation surfaces as an exception
        // caught below.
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
     * Any source other than ONBOARDING just closes this screen. ONBOARDING, a missing bundle or a
     * null source opens login and clears the whole task.
     */
    private fun exitToLoginOrFinish() {
        directStoreData?.fromAction?.let {
            if (it != DirectStoreSource.ONBOARDING) {
                finish()
                return
            }
        }
        try {
            startActivity(Intent(this, LoginActivity::class.java))
        } catch (e: Exception) {
            e.k()
        }
        finishAffinity()
    }

    /**
     * super is never called, so back always goes through the exit routing.
     */
    override fun onBackPressed() {
        exitToLoginOrFinish()
    }

    override fun b(savedInstanceState: Bundle?) {
        ActivityUiHelper.applyWindowStyle(this)
        val intent = this.intent
        // Without the extra, directStoreData stays null, so no open or click events are logged and
        // exit goes to login.
        directStoreData = if (intent.hasExtra("EXTRA_ACTION")) {
            intent.getParcelableExtra<DirectStoreBundle.Data>("EXTRA_ACTION")
        } else {
            null
        }

        // The null case is matched inside when, so a missing source logs nothing.
        directStoreData?.fromAction.let {
            when (it) {
                DirectStoreSource.SETTING -> {
                    EventLogger.logEvent("ds_setting")
                }
                DirectStoreSource.ONBOARDING -> {
                    EventLogger.logEvent("ds_onboarding")
                }
                DirectStoreSource.FIRST -> {
                    EventLogger.logEvent("ds_first")
                }
                DirectStoreSource.PREMIUM_LIMIT -> {
                    EventLogger.logEvent("ds_premium_limit")
                }
                null -> Unit
            }
        }

        eventHolder.dataClickListener = object : DirectStoreSkuAdapter.OnDataClickListener {
            override fun onDataClick(info: SkuInfo) {
                directStoreData?.fromAction.let {
                    when (it) {
                        DirectStoreSource.SETTING -> {
                            EventLogger.logEvent("ds_setting_click")
                        }
                        DirectStoreSource.ONBOARDING -> {
                            EventLogger.logEvent("ds_onboarding_click")
                        }
                        DirectStoreSource.FIRST -> {
                            EventLogger.logEvent("ds_first_click")
                        }
                        DirectStoreSource.PREMIUM_LIMIT -> {
                            EventLogger.logEvent("ds_premium_limit_click")
                        }
                        null -> Unit
                    }
                }
            }
        }

        viewbinding.rippleLeft.setOnRippleCompleteListener(RippleLeftListener(this))
        viewbinding.rippleTop.setOnRippleCompleteListener(RippleTopListener(this))
        viewbinding.rippleRight.setOnRippleCompleteListener(RippleRightListener(this))

        viewbinding.recyclerGrid.apply {
            val dividerItemDecoration =
                DividerItemDecoration(this.context, customLayoutManager.orientation)
            val shape = ContextCompat.getDrawable(this.context, 2131231157)
            if (shape != null) {
                dividerItemDecoration.setDrawable(shape)
            }
            val listResource = DirectStoreContent.getImageResource()
            addItemDecoration(dividerItemDecoration)
            layoutManager = customLayoutManager
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            adapter = NotifyTextAdapter(DirectStoreContent.getNotifyText().mapIndexed { index, str ->
                // Texts without a matching image use the first image
                NotifyTextAdapter.Item(str, listResource[if (index < 0 || index >= listResource.size) 0 else index])
            })
            addOnScrollListener(object : RecyclerView.OnScrollListener(){
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int
                ) {
                    // After a drag settles, the loop continues from the first visible item instead
                    // of its own counter.
                    if(newState == RecyclerView.SCROLL_STATE_IDLE){
                        val position = (viewbinding.recyclerGrid.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                        autoScrollPosition = position
                    }
                }
            })
        }

        viewbinding.recyclerGrid.setOnTouchListener(RecyclerGridTouchListener(this))
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on resume as well as in b, so the style holds after returning to this screen.
        ActivityUiHelper.applyWindowStyle(this)
        launchAutoScrollJob()
    }

    override fun onStop() {
        super.onStop()
        autoScrollJob?.cancel()
    }
}
