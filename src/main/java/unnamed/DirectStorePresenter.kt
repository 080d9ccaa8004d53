/*
 * Sets up a direct-store screen hosted by either a fragment or an activity. A constructor captures
 * the host, billing manager, adapter, list and tracking labels. initStore is then called to
 * subscribe two observers to the billing manager's purchase and SKU-detail LiveData, scoped to the
 * host's lifecycle, and to attach the adapter to the list. Setup errors are recorded, not thrown.
 * Subclasses supply onItemsLoaded and onItemsUpdated.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.library.objects.StoreConfigItem
import co.solvaza.library.objects.VulcanTrackingDirectStore
import co.solvaza.library.views.base.CommonBaseFragment

abstract class DirectStorePresenter {
    /**
     * The fragment or activity itself; initStore casts it to LifecycleOwner for observing.
     */
    val host: Any
    val activity: FragmentActivity
    val billingManager: BillingManager
    val directAdapter: BaseListAdapter
    val isDialog: Boolean
    val recyclerView: RecyclerView?

    val pageName: String
    val dsName: String
    val dsCondition: String
    val networkLabel: String
    val trackingExtraInfo: Map<*, *>
    /**
     * Starts empty.
     */
    var items: List<*> = emptyList<Any?>()

    val isDirectStore: Boolean
    /**
     * Starts null.
     */
    var trackingStore: VulcanTrackingDirectStore? = null
    var storeConfig = ""
    var itemConfig = ""
    var storeType: String = StoreConfigItem.TYPE_DIRECT_STORE

    /**
     * Fragment-hosted form: never a dialog, always counted as a direct store, and storeType keeps
     * its default.
     */
    constructor(
        fragment: CommonBaseFragment<*>,
        billingClientManager: BillingManager,
        directStoreAdapter: BaseListAdapter,
        recyclerView: RecyclerView?,
        pageName: String,
        dsName: String,
        dsCondition: String,
        trackingExtraInfo: Map<*, *>,
    ) {
        this.host = fragment
        this.activity = fragment.requireActivity()
        this.billingManager = billingClientManager
        this.directAdapter = directStoreAdapter
        this.isDialog = false
        this.isDirectStore = true
        this.recyclerView = recyclerView
        this.pageName = pageName
        this.dsName = dsName
        this.dsCondition = dsCondition
        // Read once here, so the label reflects the network at construction time only.
        this.networkLabel = fragment.requireActivity()?.let { getHostNetworkState(it) } ?: ""
        this.trackingExtraInfo = trackingExtraInfo
    }

    /**
     * Activity-hosted form, where dsType sets both storeType and isDirectStore.
     */
    constructor(
        activity: AppCompatActivity,
        billingClientManager: BillingManager,
        directStoreAdapter: BaseListAdapter,
        isDialog: Boolean,
        dsType: String,
        recyclerView: RecyclerView?,
        pageName: String,
        dsName: String,
        isDirectStore: Boolean,
        dsCondition: String,
        trackingExtraInfo: Map<*, *>,
    ) {
        this.host = activity
        this.activity = activity
        this.billingManager = billingClientManager
        this.directAdapter = directStoreAdapter
        this.isDialog = isDialog
        this.recyclerView = recyclerView
        this.pageName = pageName
        this.dsName = dsName
        this.dsCondition = dsCondition
        this.networkLabel = getHostNetworkState(activity)
        this.trackingExtraInfo = trackingExtraInfo
        // True only when dsType equals the direct-store type exactly; any other type, such as a
        // dialog variant, gives false.
        this.isDirectStore = dsType == StoreConfigItem.TYPE_DIRECT_STORE
        storeType = dsType
    }

    private fun report(e: Throwable) {
        e.fillInStackTrace()
        // Records a new RuntimeException built from the message of e, not e itself.
        AppUtils2.recordException(RuntimeException(e.message))
    }

    /**
     * The parameters shadow the storeConfig and itemConfig fields, which stay unchanged; only the
     * two observers receive these values.
     */
    fun initStore(
        storeConfig: String,
        itemConfig: String,
    ) {
        try {
            // A host that is not a LifecycleOwner makes this cast throw, which the catch below
            // records, so no observer or adapter is set up.
            billingManager.purchasesLiveData.observe(
                host as LifecycleOwner,
                ObserverAdapter(3, IndexedCallback(this, 11, storeConfig, itemConfig)),
            )

            billingManager.skuDetailsLiveData.observe(
                host as LifecycleOwner,
                ObserverAdapter(3, StoreItemsObserver(this, storeConfig, itemConfig)),
            )

            directAdapter.onItemClickListener = PresenterAction(this, 0)
            if (isDialog) {
                PresenterAction(this, 1)
            }
            // Keeps any layout manager already set and only installs a LinearLayoutManager,
            // vertical by default, when there is none, before attaching the adapter.
            recyclerView?.apply {
                (layoutManager ?: LinearLayoutManager(context)).let {
                    layoutManager = it
                }
                adapter = directAdapter
            }
        } catch (e: Exception) {
            report(e)
        }
    }

    abstract fun onItemsLoaded(items: List<*>)

    abstract fun onItemsUpdated(itemNames: ArrayList<*>, itemCosts: List<*>)

    private companion object {
        // Maps the active network type to a label: 1 is Wi-Fi, 0 is mobile data.
        fun getHostNetworkState(context: Context): String {
            // A service that is not a ConnectivityManager, or no active network, leads to "Not
            // connected", as does any type other than 0 or 1.
            val manager = context.getSystemService("connectivity") as? ConnectivityManager
            val activeNetworkInfo = manager?.activeNetworkInfo
            return when (activeNetworkInfo?.type) {
                1 -> "Wifi"
                0 -> "Mobile network"
                else -> "Not connected"
            }
        }
    }
}
