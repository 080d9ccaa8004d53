/*
 * Lists the user's active subscriptions. setupView parses IAP item configs from the remote-config
 * default, pairs each non-"inapp" billing product with the config whose item equals its productId,
 * and keeps only those with purchases as activeSubscriptions. updateUI then switches between the
 * empty message and the list, fills the adapter, and builds the terms text from all "subs"
 * products plus the first "inapp" product. It also sets the ripple and click listeners. Both steps
 * read billingClientManager.skuDetailsLiveData's current value once, so later billing updates are
 * not reflected.
 */
package com.solrilin.fitbitandroid.ui.managesubscription

import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import co.solvaza.library.objects.IAPItem
import co.solvaza.library.objects.SkuInfo
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.databinding.ActivityManageSubscriptionBinding
import unnamed.AppUtils2
import unnamed.RemoteConfigDefaults
import unnamed.RippleCompleteListener
import unnamed.SubscriptionClickListener
import unnamed.SubscriptionStoreItem
import unnamed.applySystemBarStyles

class ManageSubscriptionActivity : Hilt_ManageSubscriptionActivity<ActivityManageSubscriptionBinding>() {

    /**
     * Lazy, so the adapter is first built when updateUI submits the list.
     */
    val subscriptionAdapter: SubscriptionStoreItem by lazy {
        SubscriptionStoreItem()
    }

    var iapItems: List<IAPItem> = emptyList()
    var activeSubscriptions: List<SkuInfo> = emptyList()

    override fun setupView(savedInstanceState: Bundle?) {
        applySystemBarStyles(this, binding.root, true, true, 414)

        val configs = IAPItem.getConfigList(
            AppUtils2.parseJsonArray(RemoteConfigDefaults.iapItemConfigs.second.toString()).toString()
        )
        iapItems = configs

        // When the live data holds no value yet, subDetails is null and activeSubscriptions falls
        // back to empty, which shows the no-subscription message.
        val subDetails = billingClientManager.skuDetailsLiveData.value
            ?.filter { it.skuDetails.productType != "inapp" }
            ?.map { item -> SkuInfo(item, configs.find { it.item == item.skuDetails.productId }) }
        
        activeSubscriptions = subDetails?.filter { !it.sku.purchases.isNullOrEmpty() }
            ?.distinctBy { it.sku.purchases }
            ?: emptyList()

        updateUI()
    }

    private fun updateUI() {
        val hasActiveSubscription = activeSubscriptions.isNotEmpty()
        binding.apply {
            txtNoActiveSubs.visibility = if (hasActiveSubscription) View.GONE else View.VISIBLE
            rvManageSubs.visibility = if (hasActiveSubscription) View.VISIBLE else View.GONE
            // With no active subscription both buttons are disabled, so their click listeners
            // cannot fire.
            btnCancelSubs.isEnabled = hasActiveSubscription
            btnHowToCancel.isEnabled = hasActiveSubscription
            
            subscriptionAdapter.submitList(activeSubscriptions.toMutableList())
            rvManageSubs.layoutManager = LinearLayoutManager(this@ManageSubscriptionActivity)
            rvManageSubs.adapter = subscriptionAdapter

            termAndConditionsView.setOnRippleCompleteListener(
                RippleCompleteListener(this@ManageSubscriptionActivity, 0)
            )
            
            imgManageSubsSettingBack.setOnClickListener { finish() }

            privacyPolicyView.setOnRippleCompleteListener(
                RippleCompleteListener(this@ManageSubscriptionActivity, 1)
            )

            // This filter keeps only "subs" products, purchased or not, whereas setupView kept
            // every type except "inapp".
            val subs = billingClientManager.skuDetailsLiveData.value
                ?.map { item -> SkuInfo(item, iapItems.find { it.item == item.skuDetails.productId }) }
                ?.filter { it.sku.skuDetails.productType == "subs" }
                ?: emptyList()
            val inApp = billingClientManager.skuDetailsLiveData.value
                ?.map { item -> SkuInfo(item, iapItems.find { it.item == item.skuDetails.productId }) }
                ?.find { it.sku.skuDetails.productType == "inapp" }
            
            txtSubscriptionSettingTerm.text = RemoteConfigDefaults.getSubscriptionTerms(
                subs,
                inApp,
                txtSubscriptionSettingTerm.context
            )

            btnCancelSubs.setOnClickListener(SubscriptionClickListener(this@ManageSubscriptionActivity, 1))

            val howTo = SpannableString(resources.getString(R.string.how_to_cancel_your_subscription))
            // The underline spans the whole string, from 0 to its length, with no span flags.
            howTo.setSpan(UnderlineSpan(), 0, howTo.length, 0)
            btnHowToCancel.text = howTo
            btnHowToCancel.setOnClickListener(SubscriptionClickListener(this@ManageSubscriptionActivity, 2))
        }
    }
}
