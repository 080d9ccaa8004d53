/*
 * Base class for a store screen. It reads launch flags and tracking data from its intent and sends
 * launch, impression and close events through ErrorReporter. It closes itself with RESULT_OK once
 * the billing manager reports any purchase. Subclasses draw the page in ScreenContent, which gets
 * the SKU and purchase LiveData as Compose state.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import co.solvaza.library.managers.BaseSharePreference
import co.solvaza.library.objects.AugmentedSkuDetails
import co.solvaza.library.objects.DsCloseEvent
import co.solvaza.library.objects.DsImpEvent
import co.solvaza.library.objects.OpenDsWithCorrectRemoteConfig
import com.android.billingclient.api.Purchase
import com.solrilin.fitbitandroid.ui.directstore.oct.DirectStoreOctActivity

abstract class DirectStoreBaseActivity : ComponentActivity() {
    /**
     * Filled in onCreate from the KEY_EXTRA_INFO extra and sent with the impression, close and
     * tracking events; it stays empty when that extra is missing or is not a HashMap.
     */
    open var extraInfo: Map<String, String> = emptyMap()
    var isAtLaunch: Boolean? = null
    /**
     * Null when the intent has no KEY_DS_CONDITION; the impression and close events are then not
     * sent.
     */
    var dsCondition: String? = null

    /**
     * BaseSharePreference is built on first access to value, not when the activity is constructed.
     */
    val sharedPreference: Lazy<BaseSharePreference> = lazy { BaseSharePreference(this) }

    init {
        // Registered during construction, since registration must happen before the activity
        // starts; the callback ignores every result.
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    }

    /**
     * Fixes the font scale at 1.0 so the system text-size setting does not resize the store. The
     * override is applied only when the scale differs, and it must come before
     * super.attachBaseContext.
     */
    final override fun attachBaseContext(newBase: Context?) {
        val defaultConfig: Configuration =
            Configuration(newBase?.resources?.configuration)
        if (defaultConfig.fontScale != 1.0f) {
            defaultConfig.fontScale = 1.0f
            applyOverrideConfiguration(defaultConfig)
        }
        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra reads as false; a null intent leaves isAtLaunch null, so no launch event
        // is sent.
        isAtLaunch = intent?.getBooleanExtra("KEY_AT_LAUNCH", false)
        val isAutoShow = intent?.getBooleanExtra("KEY_IS_AUTO_SHOW", false)
        dsCondition = intent?.getStringExtra("KEY_DS_CONDITION")
        extraInfo =
            (intent?.extras?.get("KEY_EXTRA_INFO") as? HashMap<String, String>)?.toMap() ?: emptyMap()

        if (isAtLaunch == true) {
            ErrorReporter.sendEvent(OpenDsWithCorrectRemoteConfig(sharedPreference.value.isRemoteConfigLoaded()))
        }

        dsCondition?.let {
            ErrorReporter.sendEvent(DsImpEvent(it, extraInfo))
        }

        // Only DirectStoreOctActivity subclasses get past this cast; any other subclass throws
        // ClassCastException here.
        val activity = this as DirectStoreOctActivity

        // A non-empty purchase list ends the store with RESULT_OK; an empty list keeps it open.
        activity.billingClientManager.purchasesLiveData.observe(this@DirectStoreBaseActivity) {
            if (it.isNotEmpty()) {
                finish(resultCode = RESULT_OK)
            }
        }

        activity.billingClientManager.skuDetailsLiveData.observe(this@DirectStoreBaseActivity) {
        }

        // Both states start as null, so ScreenContent sees null until each LiveData first emits.
        setContent {
            val state =
                activity.billingClientManager.skuDetailsLiveData
                    .activeObserveAsState(initial = null)
            val purchaseState =
                activity.billingClientManager.purchasesLiveData.activeObserveAsState(initial = null)

            ScreenContent(
                state = state,
                purchaseState = purchaseState,
                onClose = { finish(resultCode = RESULT_CANCELED) },
            )
        }
    }

    override fun onDestroy() {
        // This close event pairs with the impression from onCreate and uses the same condition and
        // extra info.
        dsCondition?.let {
            ErrorReporter.sendEvent(DsCloseEvent(it, extraInfo))
        }
        super.onDestroy()
    }

    final override fun onResume() {
        super.onResume()
        (this as DirectStoreOctActivity).billingClientManager.setDSTrackingData(
            pageName = javaClass.simpleName,
            dsName = javaClass.simpleName,
            dsCondition = dsCondition ?: "empty",
            connectionStatus = "",
            trackingExtraInfo = extraInfo
        )
    }

    /** Closes the store with resultCode as its result. */
    fun finish(resultCode: Int) {
        // The result is set before finish() so that the caller receives it.
        setResult(resultCode)
        finish()
    }

    @Composable
    abstract fun ScreenContent(
        state: State<List<AugmentedSkuDetails>?>,
        purchaseState: State<List<Purchase>?>,
        onClose: () -> Unit,
    )
}
