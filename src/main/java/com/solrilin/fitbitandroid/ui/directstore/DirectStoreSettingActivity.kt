/*
 * Runs a purchase screen that logs one analytics event, wires the terms, privacy and back
 * controls, and overrides the base class's list hooks. The grid adapter it returns from
 * createAdapter is the same instance whose item clicks go to a DirectStoreTracker. updateItems
 * turns ads off once any purchase exists. updateItemsWithDiff rebuilds the terms text from the
 * products currently shown.
 */
package com.solrilin.fitbitandroid.ui.directstore

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.library.objects.SkuInfo
import com.solrilin.fitbitandroid.databinding.ActivityDirectStoreSettingBinding
import javax.inject.Inject
import unnamed.AdsManager
import unnamed.AnalyticsTracker
import unnamed.BaseListAdapter
import unnamed.RemoteConfigDefaults
import unnamed.StepGoalRequest
import unnamed.SkuGridAdapter
import unnamed.DirectStoreTracker
import unnamed.applySystemBarStyles

class DirectStoreSettingActivity : Hilt_DirectStoreSettingActivity<ActivityDirectStoreSettingBinding>() {

    @Inject
    lateinit var optimizedAdsManager: AdsManager

    /**
     * Held in a field so setupView can attach the click tracker to the same instance that
     * createAdapter hands back.
     */
    val adapter = SkuGridAdapter()
    override fun setupView(savedInstanceState: Bundle?) {
        applySystemBarStyles(this, binding.root, true, true, 414)
        AnalyticsTracker.logEvent(
            StepGoalRequest("ds_setting", 4)
        )

        with(binding) {
            termAndConditionsView.setOnRippleCompleteListener {
                openTermsOfUse()
            }

            privacyPolicyView.setOnRippleCompleteListener {
                openPrivacyPolicy()
            }

            backImage.setOnClickListener {
                finish()
            }
        }
        val tracker = DirectStoreTracker(this)
        adapter.callBackItemClick = tracker
    }

    override fun createAdapter(): BaseListAdapter = adapter

    override fun updateItems(purchaseList: List<SkuInfo>) {
        if (purchaseList.isNotEmpty()) {
            // Disable ads as user has purchased
            optimizedAdsManager.setEnabled(false)
        }
    }

    override fun updateItemsWithDiff(
        fullSkuDetail: List<SkuInfo>,
        showingSkuDetail: List<SkuInfo>,
    ) {

        // Every shown subscription product is passed on, but only the first in-app one; inApp is
        // null when none is shown.
        val subs = showingSkuDetail.filter {
            it.sku.skuDetails.productType == "subs"
        }
        val inApp = showingSkuDetail.find { it.sku.skuDetails.productType == "inapp" }

        binding.termText.text =
            RemoteConfigDefaults.getSubscriptionTerms(subs, inApp, binding.termText.context)
    }

    override fun getRecyclerView(): RecyclerView = binding.settingList
}
