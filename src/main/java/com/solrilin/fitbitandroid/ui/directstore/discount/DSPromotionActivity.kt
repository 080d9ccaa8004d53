/*
 * Shows the discount promotion screen and routes its SKU clicks into billing. setupView reads the
 * entry action from the "EXTRA_ACTION" extra and logs one analytics event per known action. It
 * also paints a gradient into the title, wires the close, back, terms and privacy controls, and
 * fills a two-column benefit grid. The overrides give the base class its adapter, list, timer view
 * and store type. They also take back purchase and SKU lists: a purchase closes the screen, and
 * shown SKUs set the subscription terms text.
 */
package com.solrilin.fitbitandroid.ui.directstore.discount

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.library.objects.SkuInfo
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.customViews.GilRoyW400TextView
import com.solrilin.fitbitandroid.customViews.timerview.TimerView
import com.solrilin.fitbitandroid.databinding.ActivityDirectStorePromotionBinding
import com.solrilin.fitbitandroid.ui.directstore.DirectStoreBundle
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.AdsManager
import unnamed.AdsSkuPayload
import unnamed.AnalyticsTracker.Companion.logEvent
import unnamed.BaseListAdapter
import unnamed.GridSpacingDecoration
import unnamed.PromotionListAdapter
import unnamed.SelectionListener
import unnamed.SkuListAdapter
import unnamed.RemoteConfigDefaults
import unnamed.TextGradientSpan
import unnamed.applyEdgeToEdgeInsets

class DSPromotionActivity : Hilt_DSPromotionActivity<ActivityDirectStorePromotionBinding>() {
    @Inject
    lateinit var optimizedAdsManager: AdsManager

    var directStoreBundle: DirectStoreBundle.Data? = null

    /**
     * promotedIndex starts at -1, outside every list index.
     */
    private val promotionAdapter = PromotionListAdapter(0).apply {
        promotedIndex = -1
    }

    /**
     * The benefit list is copied from RemoteConfigDefaults once, when the activity is built.
     */
    private val skuAdapter = SkuListAdapter(RemoteConfigDefaults.directStoreBenefitList2.toMutableList())

    override fun setupView(savedInstanceState: Bundle?) {
        applyEdgeToEdgeInsets(binding.root, true, true)
        // Back always ends the current discount phase before finishing. The close button can
        // instead keep the phase running.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                stopStartDiscountRepeat()
                finish()
            }
        })

        // With no extra the bundle stays null, so no event is logged and the close button takes
        // the stopStartDiscountRepeat branch.
        directStoreBundle = if (intent.hasExtra("EXTRA_ACTION")) {
            intent.getParcelableExtra<DirectStoreBundle.Data>("EXTRA_ACTION")
        } else {
            null
        }
        when (directStoreBundle?.action) {
            AdsSkuPayload.ONBOARD -> logEvent("ds_onboarding")
            AdsSkuPayload.SETTING -> logEvent("ds_setting")
            AdsSkuPayload.AT_LAUNCH -> logEvent("ds_first")
            AdsSkuPayload.CUSTOM_MODE -> logEvent("ds_premium_limit")
            else -> {
            }
        }

        // A click passes the clicked item's skuDetail, with this activity, to startBillingFlow.
        promotionAdapter.setCallBackItemClick(SelectionListener { startBillingFlow(this, it.skuDetail) })

        with(binding) {
            val highlightText = getString(R.string.msg_ds2_title_highlight)
            val originalText = getString(R.string.msg_ds2_full_title)

            // Paints the highlighted part of the title with a colour gradient.
            val startGradientColor = ContextCompat.getColor(this@DSPromotionActivity, R.color.ds_countdown_highlight_color_start)
            val endGradientColor = ContextCompat.getColor(this@DSPromotionActivity, R.color.ds_countdown_highlight_color_end)
            val spannable: Spannable = SpannableString.valueOf(originalText)
            // The span covers startIndex up to startIndex plus the highlight length, end excluded.
            // Example: a highlight of length 5 found at index 10 spans 10 to 15.
            val startIndex = originalText.indexOf(highlightText)
            val highlightRange = startIndex..(startIndex + highlightText.length)
            spannable.setSpan(
                TextGradientSpan(originalText, highlightText, startGradientColor, endGradientColor),
                startIndex,
                highlightRange.last,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            titleText.text = spannable

            termAndConditionsView.setOnRippleCompleteListener { openTermsOfUse() }
            privacyPolicyView.setOnRippleCompleteListener { openPrivacyPolicy() }
            // With edge-to-edge layout, the close button's top margin is set to the system bar
            // height. The insets are returned unconsumed, so other views still get them.
            ViewCompat.setOnApplyWindowInsetsListener(closeImage) { view, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = systemBars.top }
                insets
            }
            closeImage.setOnClickListener {
                // Onboarding and launch entries only clear the timer notification and keep the
                // phase running; every other entry, including a null bundle, ends the phase.
                if (directStoreBundle?.action == AdsSkuPayload.ONBOARD || directStoreBundle?.action == AdsSkuPayload.AT_LAUNCH) {
                    lifecycleScope.launch {
                        directStoreManager.updateTimerNotification(false)
                    }
                } else {
                    stopStartDiscountRepeat()
                }
                finish()
            }

            with(benefitList) {
                // The null check stops a repeated setupView from adding a second spacing
                // decoration; the adapter is still reassigned each time.
                if (layoutManager == null) {
                    layoutManager = GridLayoutManager(context, 2)
                    addItemDecoration(GridSpacingDecoration(resources.getDimension(R.dimen.x60dp).toInt()))
                    setHasFixedSize(true)
                }
                adapter = skuAdapter
            }
        }
    }

    /**
     * The store type follows whichever discount phase is stored in preferences.
     */
    override fun getStoreType(): String = appPref.dsTimerType

    override fun createAdapter(): BaseListAdapter = promotionAdapter

    override fun isDirectStoreSettingScreen(): Boolean = true

    override fun getTimerView(): TimerView = binding.timerView

    override fun getRecyclerView(): RecyclerView = binding.directStoreList

    override fun updateItems(purchaseList: List<SkuInfo>) {
        // Any purchase disables ads and closes the screen; an empty list leaves it open.
        if (purchaseList.isNotEmpty()) {
            optimizedAdsManager.setEnabled(false)
            finish()
        }
    }

    override fun updateItemsWithDiff(fullSkuDetail: List<SkuInfo>, showingSkuDetail: List<SkuInfo>) {
        // Every subscription is kept, but only the first in-app product is used, and it is null
        // when there is none.
        val subSku = showingSkuDetail.filter { it.sku.skuDetails.productType == "subs" }
        val inappSku = showingSkuDetail.find { it.sku.skuDetails.productType == "inapp" }
        val termView: GilRoyW400TextView = binding.termText
        termView.text = RemoteConfigDefaults.getSubscriptionTerms(subSku, inappSku, termView.context)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
