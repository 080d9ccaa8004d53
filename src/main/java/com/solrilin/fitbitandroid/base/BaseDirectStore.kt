package com.solrilin.fitbitandroid.base

import co.solvaza.library.views.directStore.CommonDirectStoreActivity

import javax.inject.Inject

import unnamed.BillingManager
import unnamed.RemoteConfigDefaults
import androidx.viewbinding.ViewBinding

abstract class BaseDirectStore<T : ViewBinding>(clazz: Class<*>) :
    CommonDirectStoreActivity<T>(clazz) {
    @Inject
    lateinit var billingClientManager: BillingManager

    /**
     * Both values are cast from remote config defaults, so a non-String value throws. They are
     * final so every store reads the same sources.
     */
    final override fun getSourceName(): String = RemoteConfigDefaults.storeConfigs.second as String

    final override fun getScreenName(): String = RemoteConfigDefaults.iapItemConfigs.second as String

    override fun createViewModel(): BillingManager {
        return billingClientManager
    }
}
