/*
 * Runs a store screen that reads an optional launch extra to log where it was opened from and
 * wires the link and list click handlers. It shows a horizontal benefit list that scrolls itself
 * from a coroutine started in onResume and cancelled in onStop. autoScrollPosition is shared
 * state: the loop moves it forward, and the scroll listener resets it whenever the user's
 * scrolling settles. SKU updates refresh the terms text. A non-empty purchase list, like the back
 * button, leaves through navigateOnExit, which either goes to MainActivity and clears the task or
 * just finishes.
 */
package com.solrilin.fitbitandroid.ui.directstore.two

import com.solrilin.fitbitandroid.ui.MainActivity
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.library.objects.SkuInfo
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.data.AppPreference
import com.solrilin.fitbitandroid.databinding.ActivityDirectStoreTwoBinding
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
import unnamed.DividerDecoration
import unnamed.PromotionListAdapter
import unnamed.RemoteConfigDefaults
import unnamed.DirectStoreTwoTracker
import unnamed.RippleCompleteHandler
import unnamed.TouchListener
import unnamed.applySystemBarStyles

class DirectStoreTwoActivity : Hilt_DirectStoreTwoActivity<ActivityDirectStoreTwoBinding>() {
    @Inject
    lateinit var appPreference: AppPreference

    @Inject
    lateinit var optimizedAdsManager: AdsManager

    /**
     * Stays null when the launch intent has no "EXTRA_ACTION"; a null action later sends
     * navigateOnExit down the MainActivity path.
     */
    var directStoreData: DirectStoreBundle.Data? = null

    override fun setupView(savedInstanceState: Bundle?) {
        applySystemBarStyles(this, binding.root, true, true)
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() = navigateOnExit()
            },
        )

        directStoreData = if (intent.hasExtra("EXTRA_ACTION")) {
            intent.getParcelableExtra<DirectStoreBundle.Data>("EXTRA_ACTION")
        } else {
            null
        }
        // Log which screen opened the direct store
        directStoreData?.action?.let {
            // Only ordinals 0 to 3 log an event; any other ordinal logs nothing and setup
            // continues.
            when (it.ordinal) {
                0 -> {
                    AnalyticsTracker.logEvent("ds_setting")
                }

                1 -> {
                    AnalyticsTracker.logEvent("ds_onboarding")
                }

                2 -> {
                    AnalyticsTracker.logEvent("ds_first")
                }

                3 -> {
                    AnalyticsTracker.logEvent("ds_premium_limit")
                }
            }
        }
        adapter.setCallBackItemClick(
            DirectStoreTwoTracker(
                this,
            ),
        )
        with(binding) {
            termAndConditionsView.setOnRippleCompleteListener(
                RippleCompleteHandler(this@DirectStoreTwoActivity, 0),
            )
            privacyPolicyView.setOnRippleCompleteListener(
                RippleCompleteHandler(this@DirectStoreTwoActivity, 1),
            )
            freePlanView.setOnRippleCompleteListener(
                RippleCompleteHandler(this@DirectStoreTwoActivity, 2),
            )
            directStoreList.apply {
                // The divider takes its orientation from the horizontal layout manager; if the
                // drawable lookup returns null, the decoration keeps its default drawable.
                val divider =
                    DividerDecoration(context, customLayoutManager.orientation).apply {
                        ContextColors.getDrawable(context, R.drawable.divider_horizontal_8dp)
                            ?.let { setDrawable(it) }
                    }
                val listIcons = RemoteConfigDefaults.benefitIconResIds
                addItemDecoration(divider)
                layoutManager = customLayoutManager
                isNestedScrollingEnabled = false
                setHasFixedSize(true)
                // Each benefit text gets the icon at its own index, or icon 0 once the index runs
                // past the icon list; with 5 benefits and 3 icons, items 3 and 4 both show
                // listIcons[0].
                adapter =
                    CategoryAdapter(
                        RemoteConfigDefaults.directStoreBenefitList2
                            .mapIndexed { ix, i ->
                                CategoryItem(
                                    i,
                                    listIcons[
                                        if (ix < 0 || ix >= listIcons.size) {
                                            0
                                        } else {
                                            ix
                                        }
                                    ],
                                )
                            },
                    )
                addOnScrollListener(
                    object : RecyclerView.OnScrollListener() {
                        // Once scrolling stops, auto-scroll goes on from the first visible item.
                        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                // Resyncs the loop with what is on screen, so after a manual swipe
                                // the next automatic step starts from the first visible item
                                // instead of the old counter.
                                autoScrollPosition = customLayoutManager.findFirstVisibleItemPosition()
                            }
                        }
                    },
                )
                setOnTouchListener(
                    TouchListener(this@DirectStoreTwoActivity, 2),
                )
            }
        }
    }

    /**
     * Built at construction, so it already exists when setupView attaches the click tracker and
     * when the base class asks createAdapter for it.
     */
    private val adapter = PromotionListAdapter(1).apply {
        promotedIndex = -1
    }

    override fun getRecyclerView(): RecyclerView = binding.benefitList

    /**
     * Overriding smoothScrollToPosition means every smooth scroll on directStoreList, including
     * each autoScroll step, runs through CustomSmoothScroller.
     */
    private val customLayoutManager = object : LinearLayoutManager(
        this@DirectStoreTwoActivity,
        LinearLayoutManager.HORIZONTAL,
        false,
    ) {
        override fun smoothScrollToPosition(
            recyclerView: RecyclerView,
            state: RecyclerView.State,
            position: Int,
        ) {
            val smoothScroller = CustomSmoothScroller(this@DirectStoreTwoActivity, 1)
            smoothScroller.targetPosition = position
            startSmoothScroll(smoothScroller)
        }
    }

    override fun createAdapter(): BaseListAdapter {
        return adapter
    }

    override fun onResume() {
        super.onResume()
        // Cancels any earlier loop first so repeated resumes never leave two loops moving the same
        // list.
        autoScrollJob?.cancel()
        autoScrollJob = lifecycleScope.launch {
            autoScroll()
        }
    }

    override fun onStop() {
        super.onStop()
        // Cancelling here rather than in onPause lets the list keep moving while the screen is
        // paused but still visible.
        autoScrollJob?.cancel()
    }

    fun navigateOnExit() {
        val directStoreAction = directStoreData?.action
        // A missing action or ONBOARD means there is no store caller to return to, so the user
        // goes to MainActivity; every other action just closes this screen.
        if (directStoreAction == null || directStoreAction == AdsSkuPayload.ONBOARD) {
            navigateToMain()
        } else {
            finish()
        }
    }

    override fun isDirectStoreSettingScreen(): Boolean {
        return true
    }

    fun navigateToMain() {
        // Read before the try so the flag is fixed even if building or starting the intent throws.
        val showDsLucky = appPreference.isValidDsLuckyTime()
        try {
            val activityIntent = Intent(this, MainActivity::class.java)
            if (showDsLucky) {
                activityIntent.putExtra("EXTRA_SHOW_DS_LUCKY", true)
            }
            startActivity(activityIntent)
        } catch (ignore: Exception) {
            // A failed start is only reported; finishAffinity below still runs, so the screen
            // closes either way.
            AppUtils2.reportException(ignore)
        }
        finishAffinity()
    }

    override fun updateItems(purchaseList: List<SkuInfo>) {
        // Any purchase turns the ads manager off and leaves the store at once; an empty list
        // changes nothing.
        if (purchaseList.isNotEmpty()) {
            optimizedAdsManager.setEnabled(false)
            navigateOnExit()
        }
    }

    override fun updateItemsWithDiff(
        fullSkuDetail: List<SkuInfo>,
        showingSkuDetail: List<SkuInfo>,
    ) {
        // Every subscription SKU is kept, but only the first in-app SKU is passed to the terms
        // text.
        val subscriptionList =
            showingSkuDetail.filter {
                it.sku.skuDetails.productType == "subs"
            }
        val inAppItem = showingSkuDetail.firstOrNull {
            it.sku.skuDetails.productType == "inapp"
        }
        with(binding) {
            termText.text =
                RemoteConfigDefaults.getSubscriptionTerms(
                    subscriptionList,
                    inAppItem,
                    termText.context,
                )
        }
    }

    private var autoScrollPosition = INITIAL_POSITION
    private var autoScrollJob: Job? = null
    /**
     * Pause between steps; each pass issues a new smooth scroll request.
     */
    private val autoScrollDelayMs = 25L

    // Moves the list one item forward, waits, then repeats while the job is active
    suspend fun autoScroll() {
        while (true) {
            with(binding.directStoreList) {
                // Trace with 4 items: positions run 0→1→2→3→4, and on the next pass 4 equals
                // itemCount, so the counter resets to 0 and is pushed straight to 1.
                if (this.adapter != null && autoScrollPosition == this.adapter?.itemCount) {
                    autoScrollPosition = INITIAL_POSITION
                }
                // With no adapter the bound is -1, so no scroll is requested and the loop just
                // waits and checks for cancellation.
                if (autoScrollPosition < (this.adapter?.itemCount ?: -1)) {
                    smoothScrollToPosition(++autoScrollPosition)
                }
                delay(autoScrollDelayMs)
                // Ends the loop once onStop has cancelled autoScrollJob.
                autoScrollJob?.ensureActive()
            }
        }
    }

    companion object {
        const val INITIAL_POSITION = 0
    }
}
