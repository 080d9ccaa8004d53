/*
 * Store screen that lists SKUs through the billing manager and closes once a purchase appears.
 * setupView reads the DirectStoreBundle.Data extra first, because open and click logging and the
 * post-purchase login jump all depend on its fromAction and toAction. Purchases arrive through
 * updateItems and SKU lists through updateItemsWithDiff.
 */
package com.solrilin.fitbitandroid.ui.directstore

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.library.extension.logError
import co.solvaza.library.objects.SkuInfo
import com.solrilin.fitbitandroid.databinding.ActivityDirectStoreBinding
import com.solrilin.fitbitandroid.ui.login.LoginActivity
import javax.inject.Inject
import unnamed.AdsManager
import unnamed.BaseListAdapter
import unnamed.BillingManager
import unnamed.CategoryAdapter
import unnamed.DirectStoreEvents
import unnamed.DirectStoreSkuAdapter
import unnamed.DirectStoreUtils
import unnamed.RemoteConfigDefaults
import unnamed.applySystemBarStyles
import unnamed.SkuSelectListener

class DirectStoreActivity :
    Hilt_DirectStoreActivity<ActivityDirectStoreBinding>(ActivityDirectStoreBinding::class.java) {

    @Inject
    override lateinit var billingClientManager: BillingManager

    @Inject
    lateinit var adsManager: AdsManager

    override fun createViewModel(): BillingManager {
        return billingClientManager
    }

    /**
     * Same instance returned by createAdapter, so the listener set in setupView is the one the
     * list uses.
     */
    @JvmField
    val dataSource = DirectStoreSkuAdapter()

    override fun createAdapter(): BaseListAdapter {
        return dataSource
    }

    override fun getRecyclerView(): RecyclerView {
        return viewbinding.recyclerList
    }

    var bundleData: DirectStoreBundle.Data? = null

    fun isBackAllowed(): Boolean {
        return false
    }

    /**
     * An empty list changes nothing; any purchase disables ads and closes the screen.
     */
    override fun updateItems(purchases: List<SkuInfo>) {
        if (purchases.isNotEmpty()) {
            adsManager.setEnabled(false)

            // Without a bundle the action falls back to NO_ACTION (0), which never equals
            // ACTION_LOGIN (2), so no login screen opens.
            if ((bundleData?.toAction ?: NO_ACTION) == DirectStoreBundle.ACTION_LOGIN) {
                try {
                    startActivity(Intent(this, LoginActivity::class.java))
                } catch (e: Exception) {
                    e.logError()
                }
            }
            // Runs even if starting LoginActivity failed, since that exception is only logged.
            finish()
        }
    }

    override fun updateItemsWithDiff(mainSkus: List<SkuInfo>, allSkus: List<SkuInfo>) {
        // Every subscription feeds the terms text but only the first one-time product does;
        // onetimePurchase is null when none exists.
        val gridPurchases = allSkus.filter { it.sku.skuDetails.productType == "subs" }
        val onetimePurchase = allSkus.firstOrNull {
            it.sku.skuDetails.productType == "inapp"
        }

        viewbinding.titleText.text = RemoteConfigDefaults.getSubscriptionTerms(
            gridPurchases,
            onetimePurchase,
            viewbinding.titleText.context
        )
    }

    override fun setupView(savedInstanceState: Bundle?) {
        applySystemBarStyles(this, viewbinding.root, true, true)
        bundleData = getDataFromIntent(
            intent = intent
        )

        // Opens are logged only for a real source; a missing bundle or fromAction 0 logs nothing.
        bundleData?.fromAction?.let {
            if (it != NO_ACTION) {
                DirectStoreEvents.logOpen(it)
            }
        }

        dataSource.listener = object : SkuSelectListener {
            override fun onSkuSelected(info: SkuInfo) {
                bundleData?.fromAction?.let {
                    if (it != NO_ACTION) {
                        DirectStoreEvents.logSkuClick(it)
                    }
                }
            }
        }

        viewbinding.apply {
            // Left and top ripples both call clickPurchaseLife; the right one calls
            // clickTryFreeTrial.
            rippleLeft.setOnRippleCompleteListener {
                clickPurchaseLife()
            }
            rippleTop.setOnRippleCompleteListener {
                clickPurchaseLife()
            }
            rippleRight.setOnRippleCompleteListener {
                clickTryFreeTrial()
            }

            val features = DirectStoreUtils.getFeatures()
            val featureAdapter = CategoryAdapter(features)
            recyclerGrid.adapter = featureAdapter
            featureAdapter.notifyDataSetChanged()
            // Freezes the feature grid after its adapter is filled, so it no longer lays out or
            // scrolls.
            recyclerGrid.suppressLayout(true)
        }
    }

    /**
     * Returns null when the KEY_ACTION extra is absent; otherwise the extra is rebuilt through
     * Data.CREATOR.
     */
    private fun getDataFromIntent(intent: Intent): DirectStoreBundle.Data? {
        var data: DirectStoreBundle.Data? = null
        if (intent.hasExtra(DirectStoreBundle.KEY_ACTION)) {
            data = intent.getParcelableExtra(DirectStoreBundle.KEY_ACTION)
        }
        return data
    }

    companion object {
        /**
         * Value meaning no source or target action, used when the bundle is missing.
         */
        const val NO_ACTION = 0
    }
}
