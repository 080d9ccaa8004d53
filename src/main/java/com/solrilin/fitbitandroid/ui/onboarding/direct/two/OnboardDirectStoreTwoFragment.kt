/*
 * Onboarding store screen: setupView logs the open, hands the benefit list to a billing presenter
 * and loads the store configuration into it, then fills a horizontal carousel of benefit items
 * with their icons. While the fragment is resumed, a coroutine advances the carousel one item
 * every 25 ms. User scrolls feed back through scrollPosition, which both the scroll listener and
 * the loop read and write. navigateToMain opens the main activity and finishes this one along with
 * those below it that share its affinity.
 */
package com.solrilin.fitbitandroid.ui.onboarding.direct.two

import android.os.Bundle
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.databinding.FragmentOnboardDirectStoreTwoBinding
import com.solrilin.fitbitandroid.ui.MainActivity

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

import unnamed.AdsSkuPayload
import unnamed.AdsTracker
import unnamed.AnalyticsTracker
import unnamed.AppUtils2
import unnamed.BillingManager
import unnamed.BillingSubscriptionHandler
import unnamed.CategoryAdapter
import unnamed.CategoryItem
import unnamed.ContextColors
import unnamed.CustomSmoothScroller
import unnamed.DirectStorePresenter
import unnamed.DividerDecoration
import unnamed.OnboardClickListener
import unnamed.RemoteConfigDefaults
import unnamed.ScrollState
import unnamed.TouchListener

class OnboardDirectStoreTwoFragment :
    Hilt_OnboardDirectStoreTwoFragment<FragmentOnboardDirectStoreTwoBinding>() {

    @Inject
    lateinit var billingClientManager: BillingManager

    @Inject
    lateinit var tracker: AdsTracker

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var onboardDirectStoreTwoBinding: FragmentOnboardDirectStoreTwoBinding

    /**
     * Carousel index the auto-scroll last targeted, or the first visible item once a scroll
     * settles.
     */
    var scrollPosition = 0
    var scrollJob: Job? = null
    val scrollState = ScrollState().apply {
        this.selectedPosition = RecyclerView.NO_POSITION
    }

    val scrollDelayMillis = 25L

    override fun setupView(savedBundle: Bundle?) {
        AnalyticsTracker.logDirectStoreOpen(AdsSkuPayload.ONBOARD)

        onboardDirectStoreTwoBinding.apply {
            benefitList.apply {
                this.isNestedScrollingEnabled = false
                (this.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }

            val iapPresenter: DirectStorePresenter = BillingSubscriptionHandler(
                this@OnboardDirectStoreTwoFragment,
                billingClientManager,
                scrollState,
                benefitList,
                emptyMap()
            )

            // Both configs are cast to String; a value of any other type throws ClassCastException
            // here.
            iapPresenter.initStore(
                RemoteConfigDefaults.storeConfigs.second as String,
                RemoteConfigDefaults.iapItemConfigs.second as String
            )
            directStoreList.apply {
                val decoration = DividerDecoration(context, LinearLayoutManager.HORIZONTAL)
                val dividerDrawable = ContextColors.getDrawable(context, R.drawable.divider_horizontal_8dp)
                if (dividerDrawable != null) {
                    decoration.setDrawable(dividerDrawable)
                }

                var lastIconResourceIndex = 0
                val categoryIcons = RemoteConfigDefaults.benefitIconResIds

                // Overrides smooth scrolling so every smoothScrollToPosition call, the
                // auto-scroll's included, goes through CustomSmoothScroller.
                val customLayoutManager = object : LinearLayoutManager(
                    activity,
                    LinearLayoutManager.HORIZONTAL,
                    false
                ) {
                    override fun smoothScrollToPosition(
                        recyclerView: RecyclerView,
                        state: RecyclerView.State,
                        position: Int
                    ) {
                        val smoothScroller = CustomSmoothScroller(
                            requireActivity(),
                            2
                        )
                        smoothScroller.targetPosition = position
                        startSmoothScroll(smoothScroller)
                    }
                }
                this.addItemDecoration(decoration)
                this.layoutManager = customLayoutManager

                this.isNestedScrollingEnabled = false
                this.setHasFixedSize(true)

                // Benefit i gets icon i when one exists, else icon 0. With five benefits and three
                // icons, benefits 3 and 4 show icon 0. An empty icon list makes every lookup throw
                // IndexOutOfBoundsException.
                val powerTools = RemoteConfigDefaults.directStoreBenefitList2
                    .mapIndexed { i, s ->
                    lastIconResourceIndex =
                        if (i < 0 || i >= categoryIcons.size) 0 else i

                    CategoryItem(s, categoryIcons[lastIconResourceIndex])
                }

                adapter = CategoryAdapter(powerTools)

                // When a drag or fling settles, the loop resumes from the first visible item
                // instead of its own counter.
                this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            scrollPosition = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                        }
                    }
                })
                this.setOnTouchListener(TouchListener(this@OnboardDirectStoreTwoFragment, 3))

                freeText.setOnClickListener(OnboardClickListener(this@OnboardDirectStoreTwoFragment, 0))

                continueButton.setOnClickListener(OnboardClickListener(this@OnboardDirectStoreTwoFragment, 1))

                headerImage.setOnClickListener(OnboardClickListener(this@OnboardDirectStoreTwoFragment, 2))
            }
        }
    }

    /**
     * Wraps to 0 once the counter reaches the item count, then pre-increments before scrolling.
     * With four items the targets run 1, 2, 3, 4; the counter then wraps and the next target is 1
     * again.
     */
    suspend fun autoScrollLoop() {
        while (true) {
            val recyclerView = onboardDirectStoreTwoBinding.directStoreList
            if (recyclerView.adapter != null && scrollPosition == recyclerView.adapter!!.itemCount) {
                scrollPosition = 0
            }

            if (recyclerView.adapter != null && scrollPosition < recyclerView.adapter!!.itemCount) {
                recyclerView.smoothScrollToPosition(++scrollPosition)
            }

            // delay throws CancellationException once the job is cancelled, as onStop does. That is
            // what ends the loop.
            delay(scrollDelayMillis)
            scrollJob?.ensureActive()
        }
    }

    fun navigateToMain() {
        this.activity?.apply {
            try {
                startActivity(Intent(this, MainActivity::class.java))
            } catch (e: Exception) {
                AppUtils2.logException(e)
            }
        }
        // Runs even when startActivity threw, so the screen closes regardless.
        this.activity?.finishAffinity()
    }

    /**
     * Inflates without a parent and gives the binding the view's lifecycle owner, so bound
     * observers stop when the view is destroyed.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        onboardDirectStoreTwoBinding = FragmentOnboardDirectStoreTwoBinding.inflate(inflater)
        onboardDirectStoreTwoBinding.lifecycleOwner = viewLifecycleOwner
        return onboardDirectStoreTwoBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Cancelling first keeps a single loop running across repeated resumes.
        scrollJob?.cancel()
        // lifecycleScope belongs to the fragment, not its view; onStop cancels this job, so the
        // loop runs from resume until stop.
        scrollJob = lifecycleScope
            .launch {
                autoScrollLoop()
            }
    }

    override fun onStop() {
        super.onStop()
        scrollJob?.cancel()
    }
}
