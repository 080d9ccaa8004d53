/*
 * Base for store fragments that tracks a store impression when the fragment is created and a close
 * event when it is destroyed, and builds a billing handler when the view is set up. The base is
 * always given FragmentDirectStoreSubscriptionTermsBinding through an unchecked cast to Class<T>,
 * whatever T a subclass declares. Subclasses supply the billing manager, list adapter, source name
 * and the terms and purchase callbacks. sourceName is read in onCreate, before setupView runs, so
 * it must be ready that early.
 */
package com.solrilin.fitbitandroid.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding

import co.solvaza.library.objects.DsCloseEvent
import co.solvaza.library.objects.DsImpEvent
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.views.base.CommonBaseFragment

import com.solrilin.fitbitandroid.databinding.FragmentDirectStoreSubscriptionTermsBinding

import unnamed.BaseListAdapter
import unnamed.BillingManager
import unnamed.BillingSubscriptionHandler
import unnamed.RemoteConfigDefaults
import unnamed.flushTracking
import unnamed.logDebug
import unnamed.track

abstract class BaseDirectStoreFragment<T : ViewBinding> :
    CommonBaseFragment<T>(
        @Suppress("UNCHECKED_CAST")
        (FragmentDirectStoreSubscriptionTermsBinding::class.java as Class<T>)
    ) {

    /**
     * The enter transition waits until the handler exists and the store is initialised from the
     * remote store and item config names.
     */
    override fun setupView(savedInstanceState: Bundle?) {
        postponeEnterTransition()
        // The handler is built from the subclass's abstract members, with the class's simple name
        // as both screen name and extra tag.
        trackingHelper = BillingSubscriptionHandler(
            view = this,
            billingClientManager = billingClientManager,
            rcItems = stateHolder,
            null,
            screenName = javaClass.simpleName,
            extraTag = javaClass.simpleName,
            dsTheme = sourceName,
            eventParams,
        ).also { handler ->
            handler.initStore(
                storeConfig = RemoteConfigDefaults.storeConfigs.second as String,
                itemConfig = RemoteConfigDefaults.iapItemConfigs.second as String
            )
        }
        startPostponedEnterTransition()
    }

    /**
     * This is initialised at construction, before setupView or onCreate run. It is empty, and both the
     * impression and close events share it.
     */
    val eventParams = mapOf<String, String>()

    abstract var billingClientManager: BillingManager

    abstract val stateHolder: BaseListAdapter

    abstract fun updateTermsText(
        fullSkuDetail: List<SkuInfo>,
        showingSkuDetail: List<SkuInfo>
    )

    abstract fun onPurchasesUpdated(purchaseList: List<*>)

    abstract val sourceName: String

    /**
     * Stays null until setupView runs, and onDestroy relies on that to skip the flush.
     */
    var trackingHelper: BillingSubscriptionHandler? = null

    /**
     * Final, so the impression is tracked exactly once for each creation.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val event = DsImpEvent(sourceName, eventParams)
        event.toString().logDebug()
        event.track()
    }

    final override fun onDestroy() {
        val event = DsCloseEvent(sourceName, eventParams)
        event.toString().logDebug()
        event.track()
        // The close event is tracked before buffered store tracking is flushed. If setupView never ran,
        // the helper is null and the flush is skipped.
        trackingHelper?.trackingStore?.flushTracking()
        super.onDestroy()
    }
}
