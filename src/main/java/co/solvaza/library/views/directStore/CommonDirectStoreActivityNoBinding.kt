/*
 * Sets up a store screen for activities without a view binding, and shows no loading dialog.
 * onCreate reports launch and impression events from intent extras and builds a
 * BillingSubscriptionHandler from the subclass's adapter, view model and list. onCreate and
 * onDestroy are final, so subclasses customise the screen only through the abstract members.
 * onDestroy sends the close event and the handler's trackingStore.
 */
package co.solvaza.library.views.directStore

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.library.managers.BaseSharePreference
import co.solvaza.library.objects.DsCloseEvent
import co.solvaza.library.objects.DsImpEvent
import co.solvaza.library.objects.OpenDsWithCorrectRemoteConfig
import co.solvaza.library.objects.StoreConfigItem
import co.solvaza.library.views.base.CommonBaseActivityNoBinding
import okhttp3.internal.toImmutableMap
import unnamed.AppUtils2
import unnamed.BaseListAdapter
import unnamed.BillingManager
import unnamed.BillingSubscriptionHandler
import unnamed.ErrorReporter

abstract class CommonDirectStoreActivityNoBinding : CommonBaseActivityNoBinding() {
    var isAutoShow = false
    var dsCondition: String? = null
    var extraInfo: Map<String, String> = emptyMap()
    var atLaunch: Boolean? = null
    private val sharedPreference by lazy { BaseSharePreference(this) }
    /**
     * Set in onCreate only when createAdapter returns an adapter; onDestroy reads it.
     */
    var trackingDs: BillingSubscriptionHandler? = null
    abstract fun getViewModel(): BillingManager
    abstract fun createAdapter(): BaseListAdapter?
    abstract fun refreshStoreType()

    /**
     * Final, so every abstract getter below is called from here in a fixed order after
     * super.onCreate.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        atLaunch = intent.getBooleanExtra("KEY_AT_LAUNCH", false)
        if (atLaunch == true) {
            val correctRemoteConfig = sharedPreference.isRemoteConfigLoaded()
            val event = OpenDsWithCorrectRemoteConfig(correctRemoteConfig)
            ErrorReporter.sendEvent(event = event)
        }
        isAutoShow = intent.getBooleanExtra("KEY_IS_AUTO_SHOW", false)
        dsCondition = intent.getStringExtra("KEY_DS_CONDITION")
        // An extra that is missing or is not a HashMap gives an empty map; otherwise okhttp's
        // toImmutableMap makes a read-only copy.
        extraInfo =
            (intent?.extras?.get("KEY_EXTRA_INFO") as? HashMap<String, String>)?.toImmutableMap()
                ?: emptyMap()
        // With no condition there is no impression here and no close event in onDestroy.
        dsCondition?.let {
            val event = DsImpEvent(it, extraInfo)
            AppUtils2.log(event.toString())
            ErrorReporter.sendEvent(event)
        }
        createAdapter()?.let { adapter ->
            BillingSubscriptionHandler(
                context = this,
                adapter = adapter,
                viewModel = getViewModel(),
                isCloseButtonVisible = false,
                sourceType = run {
                    // refreshStoreType runs only for its side effects; the source type is always
                    // TYPE_DIRECT_STORE whatever it does.
                    refreshStoreType()
                    StoreConfigItem.TYPE_DIRECT_STORE
                },
                recyclerView = getRecyclerView()?.apply {
                    isNestedScrollingEnabled = false
                },
                screenName = this::class.java.simpleName,
                activityName = javaClass.simpleName,
                isAutoShow = isAutoShow,
                dsCondition = dsCondition ?: "",
                extraInfo = extraInfo,
            ).also { trackingDs = it }
                .initStore(getSourceName(), getScreenName())
        }
    }

    /**
     * Events go out before super.onDestroy; trackingStore is sent only if the handler was built
     * and holds one.
     */
    final override fun onDestroy() {
        dsCondition?.let {
            val event = DsCloseEvent(it, extraInfo)
            AppUtils2.log(event.toString())
            ErrorReporter.sendEvent(event)
        }
        trackingDs?.trackingStore?.let { ErrorReporter.sendEvent(it) }
        super.onDestroy()
    }
    abstract fun getRecyclerView(): RecyclerView?

    abstract fun getSourceName(): String

    abstract fun getScreenName(): String

    /**
     * Item lists are untyped here, unlike the SkuInfo lists used by the binding-based activity.
     */
    abstract fun updateItems(items: List<Any>)

    abstract fun updateItemsWithDiff(oldList: List<Any>, newList: List<Any>)
}
