/*
 * Shows the terms text for the store products on screen, alongside a back button and terms and
 * privacy buttons whose ripple listeners receive this fragment. When updateTermsText is given the
 * product lists, it picks out the subscriptions and the first one-time product and fills a
 * remote-config template from them. setupView runs the base setup before wiring the controls, and
 * both methods skip their view work when the binding is null.
 */
package com.solrilin.fitbitandroid.ui.onboarding.direct.two

import android.os.Bundle

import co.solvaza.library.extension.fromJsonList
import co.solvaza.library.objects.SkuInfo

import com.solrilin.fitbitandroid.databinding.FragmentDirectStoreSubscriptionTermsBinding

import java.util.Locale

import javax.inject.Inject

import unnamed.BaseListAdapter
import unnamed.BillingManager
import unnamed.DirectStoreSkuBinder
import unnamed.PriceUtils
import unnamed.RemoteConfigDefaults
import unnamed.TermsRippleListener

class DirectStoreSubscriptionTermsFragment :
    Hilt_DirectStoreSubscriptionTermsFragment<FragmentDirectStoreSubscriptionTermsBinding>() {

    @Inject
    override lateinit var billingClientManager: BillingManager

    override val sourceName: String = ""

    override val stateHolder: BaseListAdapter = DirectStoreSkuBinder()

    override fun setupView(savedBundle: Bundle?) {
        super.setupView(savedBundle)

        binding?.apply {
            imageBack.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }

            termsButton.setOnRippleCompleteListener(TermsRippleListener(this@DirectStoreSubscriptionTermsFragment, 0))

            privacyButton.setOnRippleCompleteListener(TermsRippleListener(this@DirectStoreSubscriptionTermsFragment, 1))
        }
    }

    override fun updateTermsText(
        fullSkuDetail: List<SkuInfo>,
        showingSkuDetail: List<SkuInfo>
    ) {
        // Play Billing product types: "subs" marks subscriptions and "inapp" one-time products;
        // only the shown list is read here.
        val subscriptionList = showingSkuDetail.filter {
            it.sku.skuDetails.productType == "subs"
        }

        val lifetimeItem = showingSkuDetail.firstOrNull {
            it.sku.skuDetails.productType == "inapp"
        }
        binding?.apply {
            // The template is a JSON array of lines. Lines naming %{subCount} are dropped when
            // there are no subscriptions, and lines naming %{lifetimePrice} are dropped when there
            // is no one-time product; this check ignores case, but the replacements below match
            // exactly. With two subscriptions and no one-time product, the price lines go,
            // %{subCount} becomes 2, and %{subList} becomes "A (label suffix), B (label suffix)".
            termsContext.text = (RemoteConfigDefaults.subscriptionTerms.second as String)
                .fromJsonList<String>()
                .filter {
                    !(it.uppercase(Locale.ROOT).contains("%{subCount}".uppercase(Locale.ROOT)) && subscriptionList.isEmpty()) &&
                            !(it.uppercase(Locale.ROOT).contains("%{lifetimePrice}".uppercase(Locale.ROOT)) && lifetimeItem == null)
                }
                .joinToString("\n")
                .replace(
                    "%{subCount}",
                    subscriptionList.size.toString()
                )
                .replace(
                    "%{subList}",
                    subscriptionList.map { "${it.displayName} (${PriceUtils.getPriceLabel(it.sku.skuDetails)} ${PriceUtils.getPriceSuffix(it.sku.skuDetails)})" }
                        .joinToString(", ")
                )
                .replace(
                    "%{lifetimeName}",
                    lifetimeItem?.displayName ?: ""
                )
                .replace(
                    "%{lifetimePrice}",
                    ((lifetimeItem?.sku?.skuDetails?.let { PriceUtils.getPriceLabel(it) } ?: "") +
                            " " + (lifetimeItem?.sku?.skuDetails?.let { PriceUtils.getPriceSuffix(it) } ?: ""))
                )
        }
    }

    override fun onPurchasesUpdated(purchaseList: List<*>) {

    }
}
