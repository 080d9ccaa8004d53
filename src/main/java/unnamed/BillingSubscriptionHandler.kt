package unnamed

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.library.objects.AugmentedSkuDetails
import co.solvaza.library.objects.IAPItem
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.objects.StatusFirebaseDS
import co.solvaza.library.objects.StatusStoreDS
import co.solvaza.library.objects.StoreConfigItem
import co.solvaza.library.objects.VulcanTrackingDirectStore
import co.solvaza.library.views.base.CommonBaseFragment
import co.solvaza.library.views.directStore.CommonDirectStoreActivity
import com.solrilin.fitbitandroid.base.BaseDirectStoreFragment

/**
 * The presenter of a store activity or store fragment: it hands the owned products to the
 * activity's updateItems (the fragment's onPurchasesUpdated) and the full and shown product lists
 * to updateItemsWithDiff (updateTermsText).
 */
class BillingSubscriptionHandler : DirectStorePresenter {
    constructor(
        context: AppCompatActivity,
        adapter: BaseListAdapter,
        viewModel: BillingManager,
        isCloseButtonVisible: Boolean,
        sourceType: String,
        recyclerView: RecyclerView?,
        screenName: String,
        activityName: String,
        isAutoShow: Boolean,
        dsCondition: String,
        extraInfo: Map<*, *>,
    ) : super(
        context,
        viewModel,
        adapter,
        isCloseButtonVisible,
        sourceType,
        recyclerView,
        screenName,
        activityName,
        isAutoShow,
        dsCondition,
        extraInfo,
    )

    /** The presenter of a store fragment: its product lists go to the fragment's updateTermsText and onPurchasesUpdated. */
    constructor(
        view: CommonBaseFragment<*>,
        billingClientManager: BillingManager,
        rcItems: BaseListAdapter,
        recyclerView: RecyclerView?,
        screenName: String,
        extraTag: String,
        dsTheme: String,
        extraInfo: Map<*, *>,
    ) : super(view, billingClientManager, rcItems, recyclerView, screenName, extraTag, dsTheme, extraInfo)

    /** A fragment's presenter named after the fragment's class, with no store condition. */
    constructor(
        view: CommonBaseFragment<*>,
        billingClientManager: BillingManager,
        rcItems: BaseListAdapter,
        recyclerView: RecyclerView?,
        extraInfo: Map<String, String>,
    ) : this(view, billingClientManager, rcItems, recyclerView, view.javaClass.simpleName, view.javaClass.simpleName, "", extraInfo)

    @Suppress("UNCHECKED_CAST")
    override fun onItemsLoaded(items: List<*>) {
        when (val h = host) {
            is CommonDirectStoreActivity<*> -> h.updateItems(items as List<SkuInfo>)
            is BaseDirectStoreFragment<*> -> h.onPurchasesUpdated(items)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onItemsUpdated(itemNames: ArrayList<*>, itemCosts: List<*>) {
        when (val h = host) {
            is CommonDirectStoreActivity<*> -> h.updateItemsWithDiff(itemNames as List<SkuInfo>, itemCosts as List<SkuInfo>)
            is BaseDirectStoreFragment<*> -> h.updateTermsText(itemNames as List<SkuInfo>, itemCosts as List<SkuInfo>)
        }
    }
}

/** A LiveData observer that hands each value to callback. */
class ObserverAdapter(val kind: Int, val callback: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback(value)
    }
}

/** On new purchases: the shown products the user owns go to onItemsLoaded. */
class IndexedCallback(
    val presenter: DirectStorePresenter,
    val kind: Int,
    val storeConfig: String,
    val itemConfig: String,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val purchases = value as? List<*> ?: return
        val owned = purchases.filterIsInstance<com.android.billingclient.api.Purchase>().flatMap { it.products }.toSet()
        presenter.onItemsLoaded(presenter.items.filterIsInstance<SkuInfo>().filter { it.sku.skuDetails.productId in owned })
    }
}

/**
 * On new product details: each product gets its iapItemConfigs entry; the store's config names
 * which products show and in which order. The shown list goes to the adapter.
 */
class StoreItemsObserver(
    val presenter: DirectStorePresenter,
    val storeConfig: String,
    val itemConfig: String,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val details = (value as? List<*>)?.filterIsInstance<AugmentedSkuDetails>() ?: return
        val configs = IAPItem.getConfigList(itemConfig)
        val storeConfigItem = when (presenter.storeType) {
            StoreConfigItem.TYPE_DIRECT_STORE -> StoreConfigItem.getDirectStoreConfig(storeConfig)
            StoreConfigItem.TYPE_STORE -> StoreConfigItem.getStoreConfig(storeConfig)
            else -> StoreConfigItem.getOtherStoreConfig(storeConfig, presenter.storeType)
                ?: StoreConfigItem.getDirectStoreConfig(storeConfig)
        }
        val full = details.map { product -> SkuInfo(product, configs.find { it.item == product.skuDetails.productId }) }
        val showing = storeConfigItem?.items.orEmpty().mapNotNull { id -> full.find { it.sku.skuDetails.productId == id } }
        presenter.items = showing
        presenter.directAdapter.submitList(showing)
        presenter.trackingStore = VulcanTrackingDirectStore(
            storeConfigItem?.items?.size ?: 0,
            configs.size,
            showing.size,
            details.size,
            if (storeConfigItem != null) StatusFirebaseDS.SUCCESS else StatusFirebaseDS.FAIL,
            if (showing.isNotEmpty()) StatusStoreDS.SUCCESS else StatusStoreDS.FAIL,
            presenter.dsCondition,
        )
        presenter.onItemsUpdated(ArrayList(full), showing)
    }
}

/** Kind 0: a tapped row starts the Play purchase of its product. */
class PresenterAction(val presenter: DirectStorePresenter, val kind: Int) : (Int, SkuInfo) -> Unit {
    override fun invoke(position: Int, item: SkuInfo) {
        if (kind == 0) {
            presenter.billingManager.launchBillingFlow(presenter.activity, item.sku)
        }
    }
}
