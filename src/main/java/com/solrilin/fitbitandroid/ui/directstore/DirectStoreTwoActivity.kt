/*
 * Runs a store screen that logs analytics by entry type, auto-scrolls a horizontal image list, and
 * fills a description from product details. initialize reads the entry type from the intent and
 * wires the buttons, the click logging and the list. onResume starts a coroutine that steps
 * autoScrollPosition forward, and onStop cancels it. When the user's scrolling comes to rest, the
 * idle listener moves the counter to the first visible item. The billing overrides supply the
 * manager and purchase updater, and bindSkuDetails turns the product lists into description text.
 */
package com.solrilin.fitbitandroid.ui.directstore

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.library.objects.SkuInfo
import com.android.billingclient.api.Purchase
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.databinding.ActivityDirectStoreTwoBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import unnamed.ActionType
import unnamed.AdsManager
import unnamed.Analytics
import unnamed.BillingClientManager
import unnamed.ClickTracker
import unnamed.GV2ActivityData
import unnamed.PurchaseUpdater
import unnamed.SkuClickHandler
import unnamed.StopScrollListener
import unnamed.StoreAdapter
import unnamed.enterFullScreen
import unnamed.priceSuffix
import unnamed.priceText

@AndroidEntryPoint
class DirectStoreTwoActivity :
    CommonDirectStoreTwoActivity<ActivityDirectStoreTwoBinding>(ActivityDirectStoreTwoBinding::class.java) {
    override fun initialize(savedInstanceState: Bundle?) {
        enterFullScreen()
        // Without the extra, bundle stays null, so neither the open event nor the click events are
        // logged.
        bundle = if (intent.hasExtra("EXTRA_ACTION")) {
            intent.getParcelableExtra<DirectStoreBundle.Data>("EXTRA_ACTION")
        } else null

        bundle?.let {
            // Each listed action type logs one open event; any other type logs nothing.
            when (it.type) {
                ActionType.SETTING -> Analytics.logEvent("ds_setting")
                ActionType.ONBOARDING -> Analytics.logEvent("ds_onboarding")
                ActionType.FIRST -> Analytics.logEvent("ds_first")
                ActionType.PREMIUM_LIMIT -> Analytics.logEvent("ds_premium_limit")
                else -> {}
            }
        }

        clickTracker.listener = object : SkuClickHandler.Listener {
            override fun onSkuClick(info: SkuInfo) {
                // The type is read at click time, so it uses whatever bundle holds then.
                when (bundle?.type) {
                    ActionType.SETTING -> Analytics.logEvent("ds_setting_click")
                    ActionType.ONBOARDING -> Analytics.logEvent("ds_onboarding_click")
                    ActionType.FIRST -> Analytics.logEvent("ds_first_click")
                    ActionType.PREMIUM_LIMIT -> Analytics.logEvent("ds_premium_limit_click")
                    else -> {}
                }
            }
        }

        viewbinding.apply {
            closeContainer.setOnRippleCompleteListener { finish() }
            redeemButton.setOnRippleCompleteListener { adsManager.showRewardedAd(this@DirectStoreTwoActivity) }
            btContinueFree.setOnRippleCompleteListener { finish() }

            rvStore.apply {
                val dividerItemDecoration =
                    DividerItemDecoration(context, customLayoutManager.orientation)
                ContextCompat.getDrawable(context, R.drawable.divider_rv_store)
                    ?.let { dividerItemDecoration.setDrawable(it) }
                addItemDecoration(dividerItemDecoration)
                layoutManager = customLayoutManager
                isNestedScrollingEnabled = false
                setHasFixedSize(true)

                val resources = GV2ActivityData.createImageResources()
                // Items take the image at the same index and fall back to the first image when
                // there are fewer images, e.g. with 5 items and 3 images, items 3 and 4 use image
                // 0.
                val itemList = GV2ActivityData.getStoreItemList().mapIndexed { index, item ->
                    StoreAdapter.Item(item, resources.getOrNull(index) ?: resources[0])
                }
                adapter = StoreAdapter(itemList)
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            // When scrolling stops, the counter moves to the first visible item,
                            // so auto-scroll carries on from where the list came to rest.
                            autoScrollPosition =
                                (viewbinding.rvStore.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                        }
                    }
                })
                setOnTouchListener(StopScrollListener(this@DirectStoreTwoActivity))
            }
        }
    }

    /**
     * Routes smoothScrollToPosition through SlowSmoothScroller, so each auto-scroll step moves at
     * that scroller's slower speed.
     */
    val customLayoutManager = object : LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
        override fun smoothScrollToPosition(
            recyclerView: RecyclerView,
            state: RecyclerView.State,
            position: Int
        ) {
            SlowSmoothScroller(this@DirectStoreTwoActivity).apply {
                targetPosition = position
                startSmoothScroll(this)
            }
        }
    }
    /**
     * Milliseconds to wait between auto-scroll steps.
     */
    val autoScrollDelay = 25L
    var autoScrollPosition = DEFAULT_POSITION

    var bundle: DirectStoreBundle.Data? = null

    val clickTracker = ClickTracker()

    // Purchase
    @Inject
    lateinit var billingClientManager: BillingClientManager

    @Inject
    lateinit var adsManager: AdsManager

    override fun provideBillingClientManager() = billingClientManager

    /**
     * The billing base class gets rvDirectStoreTwo, a different view from the auto-scrolled
     * rvStore.
     */
    override fun getRecyclerView(): RecyclerView = viewbinding.rvDirectStoreTwo

    /**
     * clickTracker serves both as the purchase updater and as the holder of the click-logging
     * listener.
     */
    override fun getPurchaseUpdater(): PurchaseUpdater = clickTracker

    override fun isDefaultSkuSelected(): Boolean = false

    override fun onPurchasesComplete(purchases: List<Purchase>) {
        // Any completed purchase turns off ads and closes the screen; an empty list leaves both as
        // they are.
        if (purchases.isNotEmpty()) {
            adsManager.shouldShowAds = false
            finish()
        }
    }

    override fun bindSkuDetails(subs: List<SkuInfo>, inApps: List<SkuInfo>) {
        // Subscriptions and the lifetime item are both picked from inApps by comparing
        // productDetails.d with "subs" and "inapp"; only the first "inapp" match is used.
        val subscriptions = inApps.filter { it.sku.productDetails.d == "subs" }
        val lifetime = inApps.firstOrNull { it.sku.productDetails.d == "inapp" }

        viewbinding.apply {
            // Templates are dropped case-insensitively when they mention a value that is missing.
            // Lines with %{subCount} go when there are no subscriptions, and lines with
            // %{lifetimePrice} go when there is no lifetime item. The rest are joined with
            // newlines and their placeholders are filled. For example, with two subscriptions,
            // %{subCount} becomes "2" and %{subList} becomes "A (price suffix), B (price suffix)".
            tvBoxDescription.text = GV2ActivityData.getDescriptionTemplates().filter {
                val containsSubscription = it.uppercase().contains("%{subCount}".uppercase())
                !(subscriptions.isEmpty() && containsSubscription)
            }.filter {
                val containsLifetime = it.uppercase().contains("%{lifetimePrice}".uppercase())
                !(lifetime == null && containsLifetime)
            }.joinToString("\n")
                .replace("%{subCount}", subscriptions.size.toString())
                .replace(
                    "%{subList}",
                    subscriptions.map {
                        "${it.displayName} (${it.sku.productDetails.priceText()} ${it.sku.productDetails.priceSuffix()})"
                    }.joinToString(", ")
                )
                .replace("%{lifetimeName}", lifetime?.displayName ?: "")
                .replace(
                    "%{lifetimePrice}",
                    "${lifetime?.sku?.productDetails?.priceText() ?: ""} ${lifetime?.sku?.productDetails?.priceSuffix() ?: ""}"
                )
        }
    }

    fun launchJobAutoScroll() {
        // Cancelling first keeps only one auto-scroll loop running when onResume runs again.
        autoScrollJob?.cancel()
        autoScrollJob = lifecycleScope.launch {
            try {
                autoScroll()
            } catch (error: Exception) {
                // Cancellation and scroll failures simply end the auto-scroll
            }
        }
    }

    var autoScrollJob: Job? = null
    suspend fun autoScroll() {
        while (true) {
            // Once the counter reaches itemCount it wraps back to DEFAULT_POSITION.
            if (viewbinding.rvStore.adapter != null && autoScrollPosition == viewbinding.rvStore.adapter?.itemCount) {
                autoScrollPosition = DEFAULT_POSITION
            }
            // With no adapter the comparison is against -1, so nothing scrolls but the loop keeps
            // waiting. Otherwise the counter is pre-incremented, e.g. 0 becomes 1 and the list
            // scrolls to item 1.
            if (autoScrollPosition < viewbinding.rvStore.adapter?.itemCount ?: -1) {
                viewbinding.rvStore.smoothScrollToPosition(++autoScrollPosition)
            }
            delay(autoScrollDelay)
            // ensureActive throws once the job is cancelled, which ends the loop through the catch
            // in launchJobAutoScroll.
            autoScrollJob?.ensureActive()
        }
    }

    override fun onResume() {
        super.onResume()
        enterFullScreen()
        launchJobAutoScroll()
    }

    override fun onStop() {
        super.onStop()
        // Cancelling in onStop stops auto-scroll while the screen is not visible; onResume starts
        // it again.
        autoScrollJob?.cancel()
    }

    companion object {
        /**
         * Index where auto-scroll starts and where it restarts after wrapping.
         */
        const val DEFAULT_POSITION = 0
    }
}
