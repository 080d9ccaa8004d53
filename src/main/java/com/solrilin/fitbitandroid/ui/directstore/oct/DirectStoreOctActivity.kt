/*
 * Shows the Compose direct store and handles leaving it. Hilt injection and view-model extras are
 * set up by hand in the same way as for the discount activity. ScreenContent matches the remote
 * store config's product ids to billing product details and feeds the resulting SkuInfo list to
 * DirectStoreViewModel. It wires buying to BillingManager and closing to handleBackPress. Back and
 * close both go through handleBackPress. From onboarding, or with no entry action, it opens
 * MainActivity and finishes the task's activities; otherwise it just finishes.
 */
package com.solrilin.fitbitandroid.ui.directstore.oct

import com.solrilin.fitbitandroid.ui.MainActivity
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import co.solvaza.library.objects.AugmentedSkuDetails
import co.solvaza.library.objects.IAPItem
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.objects.StoreConfigItem
import com.android.billingclient.api.Purchase
import androidx.lifecycle.ViewModelProvider
import com.solrilin.fitbitandroid.data.AppPreference
import com.solrilin.fitbitandroid.ui.directstore.DirectStoreBundle
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import javax.inject.Inject
import unnamed.AdsManager
import unnamed.BillingManager
import unnamed.DirectStoreBaseActivity
import unnamed.AdsSkuPayload
import unnamed.DirectStoreOctScreen
import unnamed.DirectStoreViewModel
import unnamed.RemoteConfigDefaults
import unnamed.applyEdgeToEdgeInsets
import co.solvaza.library.extension.logError

class DirectStoreOctActivity : DirectStoreBaseActivity(), GeneratedComponentManager<Any> {
    private var extrasHolder: SavedStateHandleHolder? = null

    @Volatile
    private var activityComponentManager: ActivityComponentManager? = null

    private val componentLock = Any()

    private var injected = false

    @Inject
    lateinit var billingClientManager: BillingManager

    @Inject
    lateinit var optimizedAdsManager: AdsManager

    @Inject
    lateinit var appPreference: AppPreference

    private var directStoreBundle: DirectStoreBundle.Data? = null

    init {
        // Injects the activity's fields once a context is available.
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                (generatedComponent() as DirectStoreOctActivity_GeneratedInjector)
                    .injectDirectStoreOctActivity(this)
            }
        }
    }

    private val viewModel: DirectStoreViewModel by viewModels()

    /**
     * Kept as a lambda so ScreenContent can draw DirectStoreOctScreen with the activity's view
     * model.
     */
    private val composeContent: @Composable () -> Unit = {
        DirectStoreOctScreen(viewModel)
    }

    /**
     * The plans named by the remote store config, in its order, each with its iapItemConfigs entry;
     * continue buys the picked plan through the billing manager.
     */
    @Composable
    override fun ScreenContent(
        state: State<List<AugmentedSkuDetails>?>,
        purchaseState: State<List<Purchase>?>,
        onClose: () -> Unit,
    ) {
        val details = state.value
        // Keyed on the product details, so the matching reruns whenever that list changes; null
        // details give an empty list.
        LaunchedEffect(details) {
            val configs = IAPItem.getConfigList(RemoteConfigDefaults.iapItemConfigs.second)
            val items = StoreConfigItem.getDirectStoreConfig(RemoteConfigDefaults.storeConfigs.second)?.items.orEmpty()
            // Config order is kept and unmatched ids are dropped. Example: items ["a","b"] with
            // details only for "b" yield one SkuInfo for "b", paired with its config or null.
            viewModel.setSkus(items.mapNotNull { id ->
                details?.find { it.skuDetails.productId == id }?.let { product -> SkuInfo(product, configs.find { it.item == id }) }
            })
        }
        // These callbacks are reassigned on every recomposition, and each assignment replaces the
        // previous one.
        viewModel.onBuy = { billingClientManager.launchBillingFlow(this, it.sku) }
        viewModel.onClose = { handleBackPress() }
        composeContent()
    }

    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
            return DefaultViewModelFactories.getActivityFactory(
                this,
                super.defaultViewModelProviderFactory
            )
        }

    override fun generatedComponent(): Any {
        return getActivityComponentManager().generatedComponent()
    }

    fun getActivityComponentManager(): ActivityComponentManager = activityComponentManager ?: synchronized(componentLock) {
        activityComponentManager ?: ActivityComponentManager(this).also { activityComponentManager = it }
    }

    /**
     * This is where the superclass onCreate is called, so it must stay the first step of onCreate.
     */
    private fun initializeHilt(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentManager<*>) {
            extrasHolder = getActivityComponentManager().savedStateHandleHolder.apply {
                if (isInvalid) {
                    setExtras(defaultViewModelCreationExtras)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initializeHilt(savedInstanceState)
        applyEdgeToEdgeInsets(window.decorView, true, true)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPress()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        extrasHolder?.clear()
    }

    override fun onStart() {
        super.onStart()
        // The bundle is reread on each start; before the first onStart it is null.
        directStoreBundle = if (intent.hasExtra("EXTRA_ACTION")) {
            intent.getParcelableExtra<DirectStoreBundle.Data>("EXTRA_ACTION")
        } else {
            null
        }
    }

    fun handleBackPress() {
        when (directStoreBundle?.action) {
            // A missing bundle or action is treated the same as onboarding.
            AdsSkuPayload.ONBOARD, null -> navigateToMain()
            else -> finish()
        }
    }

    private fun navigateToMain() {
        // The flag is read before the try, so it is fixed even if starting MainActivity fails.
        val showDsLucky = appPreference.isValidDsLuckyTime
        try {
            Intent(this@DirectStoreOctActivity, MainActivity::class.java).also { intent ->
                if (showDsLucky) intent.putExtra("EXTRA_SHOW_DS_LUCKY", true)
                startActivity(intent)
            }
        } catch (e: Exception) {
            // A failed start is only logged; finishAffinity still runs, so the screen closes in
            // every case.
            e.logError()
        }
        finishAffinity()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
