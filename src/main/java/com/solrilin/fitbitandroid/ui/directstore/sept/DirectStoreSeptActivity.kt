/*
 * Hosts a store screen that lists purchasable SKUs in one of two list adapters, next to a benefit
 * carousel that scrolls itself sideways. setupView reads the intent extras, picks the adapter, and
 * wires the trial switch, the three link views and the carousel. The overrides updateItemsWithDiff
 * and updateItems receive SKU data and owned purchases. With the second option, displayedItems
 * keeps the latest SKUs so filterAndSubmitItems can filter them again whenever the trial switch
 * flips. The carousel runs in a coroutine started in onResume and cancelled in onStop, and it
 * shares scrollIndex with a scroll listener that resets it after manual drags.
 */
package com.solrilin.fitbitandroid.ui.directstore.sept

import com.solrilin.fitbitandroid.ui.MainActivity
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.library.objects.SkuInfo
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.data.AppPreference
import com.solrilin.fitbitandroid.databinding.ActivityDirectStoreSeptBinding
import com.solrilin.fitbitandroid.ui.directstore.DirectStoreBundle
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import unnamed.AdsManager
import unnamed.AdsSkuPayload
import unnamed.AnalyticsTracker
import unnamed.AppUtils2
import unnamed.BaseListAdapter
import unnamed.CategoryAdapter
import unnamed.CategoryItem
import unnamed.ContextColors
import unnamed.CustomSmoothScroller
import unnamed.DirectStoreActionListener
import unnamed.DirectStoreAdapter
import unnamed.DividerDecoration
import unnamed.FreeTrialToggleListener
import unnamed.RemoteConfigDefaults
import unnamed.SelectionListener
import unnamed.SkuAdapterTwo
import unnamed.TouchListener
import unnamed.applySystemBarStyles

class DirectStoreSeptActivity : Hilt_DirectStoreSeptActivity<ActivityDirectStoreSeptBinding>() {

    @Inject
    lateinit var optimizedAdsManager: AdsManager

    @Inject
    lateinit var appPreference: AppPreference

    /**
     * Read once from EXTRA_ACTION in setupView and stays null when that extra is absent, which
     * finishOrOpenMain handles the same way as onboarding.
     */
    var actionData: DirectStoreBundle.Data? = null

    /**
     * createAdapter returns this field, so it is null until setupView has assigned it.
     */
    var adapter: BaseListAdapter? = null
    companion object { const val DEFAULT_INDEX = 0 }

    /**
     * Carousel position last scrolled to, written both by autoScrollLoop and by the scroll
     * listener when a drag settles.
     */
    var scrollIndex = 0
    var scrollJob: Job? = null
    /**
     * Unfiltered SKU list from the last updateItemsWithDiff, kept so each trial-switch toggle
     * rebuilds the shown list from both monthly plans.
     */
    val displayedItems = arrayListOf<SkuInfo>()
    /**
     * True when OPTION_DS_INDEX is 1 or missing.
     */
    var optionOneSelected = true

    /**
     * finishAffinity runs even when startActivity throws, so the screen closes either way, and
     * EXTRA_SHOW_DS_LUCKY is added only when the preference reports a valid time.
     */
    fun openMainAndFinish() {
        val shouldShowDsLucky = appPreference.isValidDsLuckyTime()
        try {
            startActivity(Intent(this, MainActivity::class.java).apply {
                if (shouldShowDsLucky) {
                    putExtra("EXTRA_SHOW_DS_LUCKY", true)
                }
            })
        } catch (e: Exception) {
            AppUtils2.logException(e)
        }
        finishAffinity()
    }

    /**
     * Onboarding or no action goes on into MainActivity, while any other action, for example
     * SETTING, only finishes this activity.
     */
    fun finishOrOpenMain() {
        when (actionData?.action) {
            null -> {
                openMainAndFinish()
            }
            AdsSkuPayload.ONBOARD -> {
                openMainAndFinish()
            }
            else -> {
                finish()
            }
        }
    }

    // Shows only the monthly plan that matches the trial switch.
    fun filterAndSubmitItems(
        isBold: Boolean
    ) {
        // With SkuAdapterTwo the call does nothing.
        if (adapter is DirectStoreAdapter) {
            val newList = arrayListOf<SkuInfo>()
            newList.addAll(displayedItems)
            // For example, isBold true removes "monthly_nontrial2" and leaves the trial monthly
            // plan, while false removes "monthly_trial2".
            val removedProductId = if (isBold) {
                "monthly_nontrial2"
            } else {
                "monthly_trial2"
            }
            val removeProductId: (SkuInfo) -> Boolean = { it.sku.skuDetails.productId == removedProductId }
            // Filtering a copy keeps displayedItems whole for the next toggle.
            newList.removeIf(removeProductId::invoke)
            with(adapter as DirectStoreAdapter) {
                boldTitle = isBold
                submitList(newList)
            }
        }
    }

    override fun setupView(bundle: Bundle?) {
        val rootView = binding.root
        applySystemBarStyles(this@DirectStoreSeptActivity, rootView, true, true)
        // Back presses go through finishOrOpenMain instead of the default finish.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finishOrOpenMain()
            }
        })

        actionData = if (intent.hasExtra("EXTRA_ACTION")) {
            intent.getParcelableExtra("EXTRA_ACTION")
        } else {
            null
        }
        // Logs one analytics event for each of four entry actions, and any other action logs
        // nothing.
        actionData?.let {
            when (it.action) {
                AdsSkuPayload.SETTING -> {
                    AnalyticsTracker.logEvent("ds_setting")
                }
                AdsSkuPayload.ONBOARD -> {
                    AnalyticsTracker.logEvent("ds_onboarding")
                }
                AdsSkuPayload.AT_LAUNCH -> {
                    AnalyticsTracker.logEvent("ds_first")
                }
                AdsSkuPayload.CUSTOM_MODE -> {
                    AnalyticsTracker.logEvent("ds_premium_limit")
                }
                else -> Unit
            }
        }

        // With the default of 1, a missing extra selects the first option, and any other value,
        // for example 2, selects DirectStoreAdapter and shows the cancel-anytime text.
        optionOneSelected = intent.getIntExtra(
            "OPTION_DS_INDEX",
            1
        ) == 1

        adapter = if (optionOneSelected) {
            SkuAdapterTwo().apply { promotedIndex = -1 }
        } else {
            DirectStoreAdapter().apply { promotedIndex = -1 }
        }.apply {
            val selfRef = this@DirectStoreSeptActivity

            // Each adapter type takes its selection listener under a different property name.
            when (this) {
                is SkuAdapterTwo -> {
                    itemClickListener = SelectionListener(selfRef)
                }
                is DirectStoreAdapter -> {
                    callback = SelectionListener(selfRef)
                }
            }
        }

        with(binding) {
            cancelAnyTimeText.isVisible = !optionOneSelected
            trialSwitch.setOnCheckedChangeListener(
                FreeTrialToggleListener(this, this@DirectStoreSeptActivity)
            )
            // The second argument differs per view (0, 1, 2), so one listener class serves all
            // three.
            binding.termAndConditionsView.setOnRippleCompleteListener(DirectStoreActionListener(this@DirectStoreSeptActivity, 0))
            binding.privacyPolicyView.setOnRippleCompleteListener(DirectStoreActionListener(this@DirectStoreSeptActivity, 1))
            binding.freePlanView.setOnRippleCompleteListener(DirectStoreActionListener(this@DirectStoreSeptActivity, 2))

            val layoutManager = customLayoutManager
            val decoration = DividerDecoration(benefitList.context, layoutManager.orientation)
            ContextColors.getDrawable(benefitList.context, R.drawable.divider_horizontal_8dp)?.let(decoration::setDrawable)
            val icons = RemoteConfigDefaults.benefitIconResIds
            benefitList.addItemDecoration(decoration)
            benefitList.layoutManager = layoutManager
            benefitList.isNestedScrollingEnabled = false
            benefitList.setHasFixedSize(true)
            benefitList.adapter = CategoryAdapter(
                RemoteConfigDefaults.directStoreBenefitList2.mapIndexed { index, pair ->
                    // Falls back to the first icon when there are fewer icons than benefits.
                    CategoryItem(pair, icons[if (index in icons.indices) index else 0])
                }
            )
            benefitList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Once scrolling stops, the carousel goes on from the first visible item.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Resets the auto-scroll so the next step goes on from where the user left
                        // the carousel.
                        scrollIndex = layoutManager.findFirstVisibleItemPosition()
                    }
                }
            })
            benefitList.setOnTouchListener(TouchListener(this@DirectStoreSeptActivity))
        }
    }

    override fun createAdapter(): BaseListAdapter? = adapter

    /**
     * SKUs go in directStoreList, while benefitList holds the carousel.
     */
    override fun getRecyclerView(): RecyclerView = binding.directStoreList
    /**
     * Set up when the activity is constructed, so it already exists when setupView reads it.
     * Smooth scrolls go through CustomSmoothScroller instead of the default scroller.
     */
    val customLayoutManager: LinearLayoutManager = object : LinearLayoutManager(this@DirectStoreSeptActivity, HORIZONTAL, false) {
        override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
            val smoothScroller: RecyclerView.SmoothScroller = CustomSmoothScroller(this@DirectStoreSeptActivity)
            smoothScroller.targetPosition = position
            startSmoothScroll(smoothScroller)
        }
    }

    val scrollDelayMs = 25L

    override fun onResume() {
        super.onResume()
        // Cancelling any earlier loop first stops a repeated resume from leaving two loops
        // scrolling at once.
        scrollJob?.cancel()
        scrollJob = lifecycleScope.launch {
            autoScrollLoop()
        }
    }

    override fun onStop() {
        super.onStop()
        scrollJob?.cancel()
    }

    override fun updateItems(purchaseList: List<SkuInfo>) {
        // An empty list leaves the screen open, while any purchase turns the ads manager off and
        // leaves the same way a back press would.
        if (purchaseList.isNotEmpty()) {
            optimizedAdsManager.setEnabled(false)
            finishOrOpenMain()
        }
    }

    override fun updateItemsWithDiff(fullSkuDetail: List<SkuInfo>, showingSkuDetail: List<SkuInfo>) {
        // firstSub holds every subscription, not only the first, and lifetime is the first
        // one-time product or null.
        val firstSub = showingSkuDetail.filter { it.sku.skuDetails.productType == "subs" }
        val lifetime = showingSkuDetail.firstOrNull { it.sku.skuDetails.productType == "inapp" }

        with(binding) {
            termText.text = RemoteConfigDefaults.getSubscriptionTerms(firstSub, lifetime, termText.context)
            // The switch appears only with the second option and only when at least one
            // subscription is a trial with a non-empty trial period.
            val isEnabled = firstSub.run { isNotEmpty() && any { it.isTrial && it.trialPeriod.isNotEmpty() } }
            trialSwitch.isVisible = !optionOneSelected && isEnabled
        }

        // Only the second option stores and filters the list here, following the switch's current
        // state.
        if (!optionOneSelected) {
            displayedItems.clear()
            displayedItems.addAll(showingSkuDetail)
            filterAndSubmitItems(
                isBold = binding.trialSwitch.isChecked
            )
        }
    }

    override fun isDirectStoreSettingScreen(): Boolean = true

    // Advances the benefit carousel one item, waits, then repeats until the job is cancelled.
    suspend fun autoScrollLoop() {
        // Worked trace: with 5 benefits and scrollIndex 5, the index resets to 0 and the carousel
        // scrolls to 1. With no adapter, the -1 bound skips scrolling, but the loop still waits
        // and repeats.
        while (true) {
            with(binding.benefitList) {
                adapter?.let {
                    if (scrollIndex == it.itemCount) {
                        scrollIndex = 0
                    }
                }
                if (scrollIndex < (adapter?.itemCount ?: -1)) {
                    smoothScrollToPosition(++scrollIndex)
                }
            }
            delay(scrollDelayMs)
            // Throws CancellationException once onStop cancels the job, ending the loop.
            scrollJob?.ensureActive()
        }
    }
}
