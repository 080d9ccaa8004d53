/*
 * Drives a store screen built on a view binding. On creation it reports launch and impression
 * events, may show a blocking loading dialog, and wires a BillingSubscriptionHandler to the
 * subclass's adapter, view model and list. The loading dialog is kept under the tag
 * "LoadingDSDialog" both in the fragment manager and in fragmentHolders. An observer on
 * skuDetailsLiveData closes that dialog once products arrive. onDestroy mirrors the impression
 * with a close event, so both events depend on dsCondition read from the intent.
 */
package co.solvaza.library.views.directStore

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import co.solvaza.library.managers.BaseSharePreference
import co.solvaza.library.objects.DsCloseEvent
import co.solvaza.library.objects.DsImpEvent
import co.solvaza.library.objects.OpenDsWithCorrectRemoteConfig
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.objects.StoreConfigItem
import co.solvaza.library.views.base.CommonBaseActivity
import co.solvaza.library.views.customs.LoadingDSDialog
import com.solrilin.fitbitandroid.ui.directstore.DirectStoreSettingActivity
import unnamed.ActivityHelper
import unnamed.AppUtils2
import unnamed.BaseListAdapter
import unnamed.BillingSubscriptionHandler
import unnamed.ErrorReporter
import unnamed.FragmentHolder

/**
 * Subclasses supply the adapter, list view, names and item updates; clazz is passed unchanged to
 * the base activity.
 */
abstract class CommonDirectStoreActivity<T : ViewBinding> constructor(clazz: Class<*>) :
    CommonBaseActivity<T>(clazz) {
    /**
     * Filled from intent extras in onCreate after the loading dialog has already been requested,
     * so showLoadingDialog always sees the default false.
     */
    var isAutoShow = false
    var dsCondition: String? = null
    var atLaunch: Boolean? = null
    /**
     * Kept so onDestroy can send its trackingStore; it stays null when createAdapter returns null.
     */
    var trackingDs: BillingSubscriptionHandler? = null
    var extraInfo: Map<String, String> = emptyMap()
    private val sharedPreference by lazy { BaseSharePreference(this) }

    open fun getStoreType(): String = StoreConfigItem.TYPE_DIRECT_STORE

    abstract fun createAdapter(): BaseListAdapter?
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.setup(this)
        // Only launches flagged with KEY_AT_LAUNCH report whether remote config was already
        // loaded.
        atLaunch = intent.getBooleanExtra("KEY_AT_LAUNCH", false)
        if (atLaunch == true) {
            val correctRemoteConfig = sharedPreference.isRemoteConfigLoaded()
            val event = OpenDsWithCorrectRemoteConfig(correctRemoteConfig)
            ErrorReporter.sendEvent(event = event)
        }
        // A failure while showing the dialog is printed and ignored so that the store is still
        // built.
        try {
            showLoadingDialog()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        isAutoShow = intent.getBooleanExtra("KEY_IS_AUTO_SHOW", false)
        dsCondition = intent.getStringExtra("KEY_DS_CONDITION")
        // An extra that is missing or is not a HashMap yields an empty map; otherwise toMap gives
        // a separate read-only copy.
        extraInfo = (intent?.extras?.get("KEY_EXTRA_INFO") as? HashMap<String, String>)?.toMap() ?: emptyMap()
        // Without a condition no impression is sent, and onDestroy sends no close event either.
        dsCondition?.let {
            val event = DsImpEvent(it, extraInfo)
            AppUtils2.log(event.toString())
            ErrorReporter.sendEvent(event)
        }
        // The handler is stored in trackingDs before initStore runs, so onDestroy can reach it
        // even if initStore throws.
        createAdapter()?.let { adapter ->
            BillingSubscriptionHandler(
                context = this,
                adapter = adapter,
                viewModel = createViewModel(),
                isCloseButtonVisible = false,
                sourceType = getStoreType(),
                recyclerView = getRecyclerView()?.apply {
                    // Nested scrolling is turned off on the subclass's list before the handler
                    // receives it.
                    isNestedScrollingEnabled = false
                },
                screenName = this::class.java.simpleName,
                activityName = javaClass.simpleName,
                isAutoShow = isAutoShow,
                dsCondition = dsCondition ?: "",
                extraInfo = extraInfo,
            ).also { trackingDs = it }.initStore(getSourceName(), getScreenName())
        }
    }

    override fun onDestroy() {
        dsCondition?.let {
            val event = DsCloseEvent(it, extraInfo)
            AppUtils2.log(event.toString())
            ErrorReporter.sendEvent(event)
        }
        trackingDs?.trackingStore?.let { ErrorReporter.sendEvent(it) }
        super.onDestroy()
    }

    abstract fun getSourceName(): String

    abstract fun getScreenName(): String

    abstract fun getRecyclerView(): RecyclerView?

    abstract fun updateItems(purchaseList: List<SkuInfo>)

    abstract fun updateItemsWithDiff(fullSkuDetail: List<SkuInfo>, showingSkuDetail: List<SkuInfo>)

    /**
     * Closes every loading dialog this screen may hold. With processError true it also finishes
     * the activity unless products are already loaded. For example, an error with an empty
     * skuDetailsLiveData finishes the screen, while one with three products keeps it open.
     */
    fun dismissLoadingDialog(processError: Boolean) {
        if (!isDestroyed && !isFinishing) {
            supportFragmentManager.findFragmentByTag("LoadingDSDialog")?.let {
                (it as LoadingDSDialog).dismissAllowingStateLoss()
            }
            // This may build a fresh dialog that was never added, and the isAdded check below then
            // skips it.
            val holder = fragmentHolders["LoadingDSDialog"]
            var loadingDsDialog: LoadingDSDialog? = null
            if (holder != null) {
                // Recreate the dialog when it was never created or is being removed
                val current = holder.fragment
                if (current == null || current.isRemoving) {
                    holder.fragment = holder.creator()
                }
                loadingDsDialog = holder.fragment as? LoadingDSDialog
            }
            loadingDsDialog?.takeIf { it.isAdded }?.dismiss()
            if (!isFinishing && !isDestroyed) {
                // Also dismisses the shared AppUtils2.loadingDialog if one is set.
                AppUtils2.loadingDialog?.dismiss()
            }

            if (processError) {
                if (!createViewModel().skuDetailsLiveData.value.isNullOrEmpty()) {
                    return
                }

                finish()
            }
        }
    }

    /**
     * Shows the loading dialog only on a DirectStoreSettingActivity and only while no products are
     * loaded; otherwise it does nothing.
     */
    fun showLoadingDialog() {
        if (!isDirectStoreSettingScreen()) return
        if (createViewModel().skuDetailsLiveData.value.isNullOrEmpty()) {
            fragmentHolders["LoadingDSDialog"] = FragmentHolder { LoadingDSDialog() }

            // Null or empty updates are ignored; the first non-empty list closes the dialog
            // without treating it as an error.
            val loadingTimeoutObserver: (Collection<*>?) -> Unit = observer@{ skuDetails ->
                if (skuDetails.isNullOrEmpty()) {
                    return@observer
                }

                dismissLoadingDialog(false)
            }
            // Observing with this activity as lifecycle owner stops the updates once the activity
            // is destroyed.
            createViewModel().skuDetailsLiveData.observe(this, loadingTimeoutObserver)

            val holder = fragmentHolders["LoadingDSDialog"]
            var loadingDsDialog: LoadingDSDialog? = null
            if (holder != null) {
                // Recreate the dialog when it was never created or is being removed
                val current = holder.fragment
                if (current == null || current.isRemoving) {
                    holder.fragment = holder.creator()
                }
                loadingDsDialog = holder.fragment as? LoadingDSDialog
            }
            // Any dialog already under the tag is dismissed before this one is shown, so only one
            // remains on screen.
            loadingDsDialog?.let { dialog ->
                supportFragmentManager.findFragmentByTag("LoadingDSDialog")?.let {
                    (it as LoadingDSDialog).dismiss()
                }
                // When the dialog invokes onDismissCallback, the whole activity finishes.
                dialog.onDismissCallback = {
                    finish()
                }
                dialog.show(supportFragmentManager, "LoadingDSDialog")
                ActivityHelper.setup(this)
            }
        }
    }

    /**
     * Subclasses may override this to enable the loading dialog on other screens.
     */
    open fun isDirectStoreSettingScreen(): Boolean {
        return this is DirectStoreSettingActivity
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
