package com.solrilin.fitbitandroid.base

import android.app.Activity
import android.content.Intent
import android.net.Uri
import co.solvaza.library.objects.AugmentedSkuDetails
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.views.directStore.CommonDirectStoreActivity

import javax.inject.Inject

import unnamed.BillingManager
import unnamed.RemoteConfigDefaults
import unnamed.logException
import androidx.viewbinding.ViewBinding

abstract class BaseDirectStore<T : ViewBinding>(clazz: Class<*>) :
    CommonDirectStoreActivity<T>(clazz) {
    @Inject
    open lateinit var billingClientManager: BillingManager

    /**
     * Both values are cast from remote config defaults, so a non-String value throws. They are
     * final so every store reads the same sources.
     */
    final override fun getSourceName(): String = RemoteConfigDefaults.storeConfigs.second as String

    final override fun getScreenName(): String = RemoteConfigDefaults.iapItemConfigs.second as String

    override fun createViewModel(): BillingManager {
        return billingClientManager
    }

    /** Starts the Play purchase of the product; without Play the billing manager reports the failure. */
    fun startBillingFlow(activity: Activity, sku: AugmentedSkuDetails) {
        billingClientManager.launchBillingFlow(activity, sku)
    }

    /** Buys the chosen row; nothing happens while no row is chosen. */
    fun purchase(activity: Activity, sku: SkuInfo?) {
        sku ?: return
        startBillingFlow(activity, sku.sku)
    }

    /** Buys the list's first one-time product (the lifetime plan); nothing while none is listed. */
    fun clickPurchaseLife() = purchase(this, createAdapter()?.items?.firstOrNull { it.sku.skuDetails.productType == "inapp" })

    /** Buys the list's first plan with a free trial; nothing while none is listed. */
    fun clickTryFreeTrial() = purchase(this, createAdapter()?.items?.firstOrNull { it.isTrial })

    /** Opens the page in a browser picked from a chooser titled title. */
    fun openUrl(url: String, title: String) {
        try {
            startActivity(Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse(url)), title))
        } catch (e: Exception) {
            logException(e)
        }
    }

    fun openTermsOfUse() = openUrl(TERMS_OF_USE_URL, "Open Terms of Use")

    fun openPrivacyPolicy() = openUrl(PRIVACY_POLICY_URL, "Open Privacy Policy")

    companion object {
        const val TERMS_OF_USE_URL = "https://legal.example/terms-of-use/"
        const val PRIVACY_POLICY_URL = "https://legal.example/privacy-policy/"
    }
}
