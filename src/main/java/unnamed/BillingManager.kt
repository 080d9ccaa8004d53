/*
 * Wraps the Play Billing client for the app. It connects, loads product details and owned
 * purchases, acknowledges new purchases, checks their signatures, sorts them into one-time and
 * subscription lists, and publishes the results through LiveData for the UI. One LoadDataResult
 * held in loadState is changed in place and posted again; its connect, product and purchase
 * statuses decide which calls may run, so the order is startConnection, then
 * onBillingSetupFinished, then refresh and the queries. handlePurchases then stores what comes
 * back. Purchase flows start in launchBillingFlow and end in onPurchasesUpdated, which clears the
 * launching flag.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import androidx.lifecycle.MutableLiveData
import co.solvaza.library.managers.BaseSharePreference
import co.solvaza.library.objects.AugmentedSkuDetails
import co.solvaza.library.objects.BillingStatus
import co.solvaza.library.objects.BillingStatusEvent
import co.solvaza.library.objects.DataTrackingForBilling
import co.solvaza.library.objects.DsItemClickEvent
import co.solvaza.library.objects.LoadDataResult
import co.solvaza.library.objects.SubscriptionResult
import co.solvaza.library.extension.isNetworkAvailable
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.Signature
import java.security.SignatureException
import java.util.Collections
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BillingManager(
    val context: Application,
) : BillingClientStateListener, PurchasesUpdatedListener {
    /**
     * Set by launchBillingFlow to the product the user chose to buy.
     */
    var selectedSku: AugmentedSkuDetails? = null
    /**
     * Set to true by connectBilling once a connection starts; connectBilling reads it to decide
     * whether being offline stops further connecting.
     */
    var isConnecting = false
    /**
     * Stops a second purchase flow from opening; launchBillingFlow sets it and onPurchasesUpdated
     * clears it.
     */
    var isLaunchingFlow = false
    lateinit var billingClient: BillingClient
    var isLoading = false
    /** Set while the last connection attempt failed (BillingRepository.setConnectionError). */
    @Volatile
    var isConnectionError = false
    /**
     * Product ids that queryProductDetailsOfType asks about; updateSkuList only ever appends to
     * it.
     */
    var skuList: List<String> = emptyList()
    var pageName: String? = null
    /**
     * Tracking values for the current purchase screen, set by setDSTrackingData or restored from
     * preferences in onPurchasesUpdated.
     */
    var dsName: String? = null
    var dsCondition: String? = null
    var extraInfo: Map<String, String> = emptyMap()
    val tag: String = BillingManager::class.java.simpleName
    /**
     * One-time purchases; when subIdList is empty, handlePurchases puts every purchase here.
     */
    var purchases: MutableList<Purchase> = Collections.synchronizedList(ArrayList())
    /**
     * Purchases that contain at least one id from subIdList.
     */
    var subsPurchases: MutableList<Purchase> = Collections.synchronizedList(ArrayList())
    val skuDetailsList: MutableList<AugmentedSkuDetails> = Collections.synchronizedList(ArrayList())
    /**
     * Public key for signature checks; startConnection replaces it only when it gets a key that is
     * not empty.
     */
    var licenseKey = LicenseKey("", 7)
    /**
     * Attempt counter for executeWhenConnected; connectBilling resets it to 1 when it stops
     * connecting because the network is down.
     */
    val retryCount = AtomicInteger(1)
    /**
     * Base delay in milliseconds, doubled per attempt in executeWhenConnected.
     */
    val retryDelayMillis = 500
    /**
     * Attempt limit for executeWhenConnected: once the counter reaches this value, connecting
     * stops.
     */
    val retryIncrement = 1
    val preferences = BaseSharePreference(context)
    val purchasesLiveData = MutableLiveData<List<Purchase>>()
    val subsPurchasesLiveData = MutableLiveData<List<Purchase>>()
    /**
     * Product ids that count as subscriptions; both findPendingPurchase and handlePurchases use it
     * to split purchases.
     */
    var subIdList: List<String> = Collections.synchronizedList(ArrayList())
    /**
     * Starts from isLoading's value when the object is built; updateLoading keeps the two in step
     * after that.
     */
    val isLoadingLiveData = MutableLiveData(isLoading)

    /** The user owns a subscription or the lifetime product (a purchase the billing client returned). */
    val isPremium: Boolean
        get() = purchases.isNotEmpty() || subsPurchases.isNotEmpty()
    /** isPremium again each time the purchases are posted. */
    val premiumState: androidx.lifecycle.LiveData<Boolean> = androidx.lifecycle.MediatorLiveData<Boolean>().apply {
        addSource(purchasesLiveData) { value = isPremium }
        addSource(subsPurchasesLiveData) { value = isPremium }
    }
    /**
     * Shared status object; callers change its fields in place and then post the same instance so
     * observers see the change.
     */
    val loadState = MutableLiveData(LoadDataResult())
    val subscriptionLiveData = MutableLiveData(SubscriptionResult())
    val skuDetailsLiveData = MutableLiveData<List<AugmentedSkuDetails>>()
    /**
     * Response code of the latest purchase flow result, posted before any other handling.
     */
    val responseCodeLiveData = MutableLiveData<Int>()

    /** Posts a copy of [skuDetailsList], taken under its lock, so a writer cannot change it mid-copy. */
    fun postSkuDetails() = skuDetailsLiveData.postValue(synchronized(skuDetailsList) { skuDetailsList.toList() })

    /**
     * Walks the list from its end and returns the newest purchase whose last product id is not in
     * subIdList. Returns null for a null list, or when every purchase is a subscription. Example:
     * with subIdList ["monthly"] and purchases [lifetime, monthly], the reversed walk skips
     * monthly and returns lifetime.
     */
    fun findPendingPurchase(purchases: List<Purchase>?): Purchase? {
        if (purchases != null) {
            for (purchase in purchases.reversed()) {
                val skuLists = purchase.products
                if (!subIdList.contains(skuLists.lastOrNull())) {
                    return purchase
                }
            }
        }
        return null
    }

    /**
     * Returns true only if every purchase in the list has a valid RSA signature over its original
     * JSON. It stops at the first failure. A blank signature, a signature that fails Base64
     * decoding, or any exception thrown while checking leaves that purchase unverified, and the
     * whole call returns false.
     */
    fun verifyPurchases(list: List<Purchase>?): Boolean {
        // Without a public key every purchase is accepted
        if (licenseKey.key.length == 0) {
            return true
        }
        // A null or empty list has nothing to reject.
        if (list.isNullOrEmpty()) {
            return true
        }
        for (purchase in list) {
            val signedData = purchase.originalJson
            val signature = purchase.signature
            val base64Key = licenseKey.key
            var verified = false
            try {
                // If any of the three strings is empty, verified stays false and the method
                // returns false for this purchase.
                if (!TextUtils.isEmpty(signedData) && !TextUtils.isEmpty(base64Key) && !TextUtils.isEmpty(signature)) {
                    val key = LicenseKey.generatePublicKey(base64Key)
                    val decodedSignature: ByteArray
                    try {
                        decodedSignature = Base64.decode(signature, 0)
                    } catch (e: IllegalArgumentException) {
                        return false
                    }
                    try {
                        val verifier = Signature.getInstance("SHA1withRSA")
                        verifier.initVerify(key)
                        verifier.update(signedData.toByteArray(Charsets.UTF_8))
                        verified = verifier.verify(decodedSignature)
                    } catch (e: NoSuchAlgorithmException) {
                    } catch (e: InvalidKeyException) {
                    } catch (e: SignatureException) {
                    }
                }
            } catch (e: Exception) {
            }
            if (!verified) {
                return false
            }
        }
        return true
    }

    /**
     * Starts the purchase screen for one product, unless a flow is already open. For a
     * subscription change it passes the old purchase's token. It then logs analytics, remembers
     * the chosen product and saves its details as JSON under its product id. isLaunchingFlow is
     * set after the call whatever the response code, and only onPurchasesUpdated clears it.
     */
    fun launchBillingFlow(activity: Activity, sku: AugmentedSkuDetails, oldSku: String? = null) {
        if (isLaunchingFlow) {
            return
        }
        // Replacement is used only when the new product is a subscription and differs from oldSku.
        // If no owned subscription matches oldSku, this is null and a plain purchase starts.
        val replacementParams =
            if (oldSku != null && oldSku != sku.skuDetails.productId && sku.skuDetails.productType == "subs") {
                // Billing 7.1.1 replaces a subscription through the old purchase's token.
                getSubsPurchasesBySku(oldSku).lastOrNull()?.purchaseToken?.let {
                    BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                        .setOldPurchaseToken(it)
                        .build()
                }
            } else {
                null
            }
        // Pick the offer whose pricing phase has the lowest price
        val offerDetails = sku.skuDetails.subscriptionOfferDetails
        var offerToken = String()
        // Every pricing phase of every offer is compared. The offer owning the single cheapest
        // phase wins, so an offer with a free phase beats one that only has paid phases.
        if (offerDetails != null && offerDetails.isNotEmpty()) {
            var lowestPrice = Int.MAX_VALUE
            for (offer in offerDetails) {
                for (phase in offer.pricingPhases.pricingPhaseList) {
                    // Micros divided by 1000. Example: a phase of 4990000 micros gives 4990, and
                    // an offer with a phase of 2990000 (2990) would win over it.
                    val price = (phase.priceAmountMicros / 1000).toInt()
                    if (price < lowestPrice) {
                        offerToken = offer.offerToken
                        lowestPrice = price
                    }
                }
            }
        }
        val productDetailsParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(sku.skuDetails)
        // Only subscriptions carry offers, so one-time products are sent without an offer token.
        if (sku.skuDetails.subscriptionOfferDetails != null) {
            productDetailsParamsBuilder.setOfferToken(offerToken)
        }
        val flowParamsBuilder = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(ImmutableList.of(productDetailsParamsBuilder.build()))
        // The personalized-offer flag is set only together with a subscription replacement.
        if (replacementParams != null) {
            flowParamsBuilder.setSubscriptionUpdateParams(replacementParams)
            flowParamsBuilder.setIsOfferPersonalized(true)
        }
        val billingFlowParams = flowParamsBuilder.build()
        billingClient.isReady
        val billingResult = billingClient.launchBillingFlow(activity, billingFlowParams)
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        // 0 is BillingResponseCode.OK; any other code is logged with the library's debug message.
        if (responseCode == 0) {
            AnalyticsTracker.logEvent(BillingStatusEvent("launching_success", "none"))
        } else {
            AnalyticsTracker.logEvent(BillingStatusEvent("launching_error", debugMessage))
        }
        val itemName = sku.skuDetails?.title ?: "error_event"
        val event = DsItemClickEvent(itemName, dsCondition ?: "error_event", extraInfo)
        Log.d(tag, event.toString())
        AnalyticsTracker.logEvent(event)
        // Set whatever launchBillingFlow returned, so it holds the last product tried, not the
        // last one bought.
        selectedSku = sku
        val skuJson = BillingRepository.toJson(sku.skuDetails).filter { it.toString().isNotEmpty() }
        preferences.storeData(sku.skuDetails.productId, skuJson)
        isLaunchingFlow = true
    }

    /**
     * Sets the subscription ids if any are given, resets the load status, and builds and connects
     * a new client when none exists or the current one is not ready. It then stores the public key
     * and clears the connection-error flag. If the client is already ready, this only updates the
     * ids, key and status.
     */
    fun startConnection(base64PublicKey: String?, idSubExtraList: List<String> = ArrayList()) {
        if (idSubExtraList.isNotEmpty()) {
            // An empty list keeps the earlier subIdList instead of clearing it.
            subIdList = idSubExtraList
        }
        loadState.postValue(LoadDataResult())
        if (!::billingClient.isInitialized || !billingClient.isReady) {
            billingClient = BillingClient.newBuilder(context)
                .setListener(this)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build()
            // Runs and tests on the replacement hosts (no Play Store there) bill through the stand-in.
            if (HealthApiConfig.isBaseUrlOverridden()) billingClient = com.android.billingclient.api.StandInBillingClient(this)
            connectBilling()
        }
        if (base64PublicKey != null && base64PublicKey.length != 0) {
            // An empty or null key leaves the previous key in place, so verifyPurchases keeps its
            // earlier behaviour.
            licenseKey = LicenseKey(base64PublicKey, 7)
        }
        BillingRepository.setConnectionError(this, false)
    }

    /**
     * Runs the task on an IO coroutine in a new scope each time. No reference to the scope is
     * kept, so the work cannot be cancelled from this class.
     */
    fun runWithClient(client: BillingClient, function: () -> Unit) {
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch(block = BillingClientTask(client, function, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Sends an acknowledgement for one purchase token; AcknowledgeListener receives the result. A
     * null token throws instead of calling the client.
     */
    fun acknowledgePurchase(str: String?) {
        if (str == null) {
            throw IllegalArgumentException("Purchase token must be set")
        } else {
            val acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(str)
                .build()
            val acknowledgeListener = AcknowledgeListener(this)
            billingClient.acknowledgePurchase(acknowledgeParams, acknowledgeListener)
        }
    }

    /**
     * When the flag is true, it counts one more purchase result in loadState. If purchases is
     * empty, it acts only once the count is 2 or more: it clears the loading flag, the saved
     * selection and the subscription result. If purchases is not empty, it sets loading to true,
     * saves the last product that has purchases attached, and publishes the subscription result.
     * Only the purchases list is checked here, not subsPurchases.
     */
    fun trackPurchases(z: Boolean) {
        try {
            if (z) {
                val loadDataResult = loadState.value
                if (loadDataResult != null) {
                    loadDataResult.countPurchase?.getAndIncrement()
                }
            }

            val isEmpty = synchronized(purchases) { purchases.isEmpty() }
            var mSelectedSub: AugmentedSkuDetails? = null
            synchronized(skuDetailsList) {
                mSelectedSub = skuDetailsList.toList().lastOrNull {
                    it != null && !it.purchases.isNullOrEmpty()
                }
            }
            if (isEmpty) {
                val loadDataResult = loadState.value
                val i = loadDataResult?.countPurchase?.get() ?: 0
                // Example: after queryPurchases resets the count to 0, the first counted call
                // raises it to 1 and returns quietly; the second raises it to 2 and clears the
                // premium state.
                if (i >= 2) {
                    updateLoading(false)
                    BillingRepository.saveSelectedSubscription(null, preferences)
                    BillingRepository.updateSubscriptionResult(
                        this,
                        skuDetailsList.toList(),
                        null
                    )
                }
                return
            }
            updateLoading(true)
            BillingRepository.saveSelectedSubscription(
                mSelectedSub,
                preferences
            )
            BillingRepository.updateSubscriptionResult(
                this,
                skuDetailsList.toList(),
                null
            )
        } catch (e: Exception) {
            // Errors are swallowed so one bad update does not break handlePurchases, which calls
            // this method last.
            e.fillInStackTrace()
        }
    }

    /**
     * Returns true only when it actually starts a connection. It returns false without connecting
     * when a connection is already loading, when the device is offline after a connection attempt
     * has started (it then marks STOP_CONNECT and resets the retry counter), when the client is
     * already ready, or on any exception.
     */
    fun connectBilling(): Boolean {
        val liveData = loadState
        return try {
            val loadDataResult = liveData.value
            val billingStatus: BillingStatus? = loadDataResult?.connect
            if (billingStatus == BillingStatus.LOADING) {
                return false
            }
            if (!context.isNetworkAvailable() && isConnecting) {
                val stopResult = liveData.value
                if (stopResult != null) {
                    stopResult.connect = BillingStatus.STOP_CONNECT
                }
                liveData.postValue(liveData.value)
                retryCount.set(1)
                return false
            }
            if (billingClient.isReady) {
                return false
            }
            // The status is set to LOADING after startConnection, and onBillingSetupFinished
            // replaces it with CONNECTED or CONNECT_FAIL.
            isConnecting = true
            billingClient.startConnection(this)
            val loadingResult = liveData.value
            if (loadingResult != null) {
                loadingResult.connect = BillingStatus.LOADING
            }
            liveData.postValue(liveData.value)
            true
        } catch (e: Exception) {
            Utils.recordException(e)
            false
        }
    }

    /**
     * Schedules a retry unless connecting was stopped. The attempt is taken from retryCount before
     * the check. With retryCount starting at 1 and retryIncrement at 1, the first call gets
     * attempt 1, which already reaches the limit, so it sets STOP_CONNECT without waiting.
     */
    fun executeWhenConnected(function: () -> Unit) {
        val loadDataResult = loadState.value
        val billingStatus: BillingStatus? = loadDataResult?.connect
        if (billingStatus != BillingStatus.STOP_CONNECT) {
            // The body of SuspendedLambdaTask case 9: back off 2^attempt * retryDelayMillis, then
            // retry; once retryIncrement attempts are used, stop connecting.
            CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
                val attempt = retryCount.getAndIncrement()
                if (attempt >= retryIncrement) {
                    loadState.value?.connect = BillingStatus.STOP_CONNECT
                    loadState.postValue(loadState.value)
                    return@launch
                }
                // Example: attempt 0 waits 2^0 * 500 = 500 ms; attempt 2 would wait 2^2 * 500 =
                // 2000 ms.
                delay((Math.pow(2.0, attempt.toDouble()).toFloat() * retryDelayMillis).toLong())
                function()
                Utils.recordException(RuntimeException("Billing failed to Connect, just ignore!"))
            }
        }
    }

    /**
     * Returns the one-time purchases whose product list contains the id. The result is a new list,
     * empty when none match, so callers may change it freely.
     */
    fun getPurchasesBySku(sku: String): ArrayList<Purchase> {
        val arrayList2 = ArrayList<Purchase>()
        for (purchase in purchases.toList()) {
            if (purchase != null) {
                purchase.products
                if (purchase.products.contains(sku)) {
                    arrayList2.add(purchase)
                }
            }
        }
        return arrayList2
    }

    /**
     * Same as getPurchasesBySku but over subsPurchases; launchBillingFlow takes the last match as
     * the purchase to replace.
     */
    fun getSubsPurchasesBySku(sku: String): ArrayList<Purchase> {
        val arrayList = ArrayList<Purchase>()
        for (purchase in subsPurchases.toList()) {
            if (purchase != null) {
                purchase.products
                if (purchase.products.contains(sku)) {
                    arrayList.add(purchase)
                }
            }
        }
        return arrayList
    }

    /**
     * Before any product details are loaded, it falls back to names. It is true when the id is in
     * subIdList or its lower-case form contains "lifetime"; for example "Premium_Lifetime" gives
     * true. Once details exist, only a product whose type is "inapp" counts, and an unknown id
     * gives false.
     */
    fun isOneTimePurchase(str: String?): Boolean {
        val skuDetailsList = this.skuDetailsList
        try {
            if (skuDetailsList.isEmpty()) {
                if (!subIdList.contains(str)) {
                    if (str == null) {
                        return false
                    }
                    val lowerCase = str.lowercase(Locale.ROOT)
                    if (!lowerCase.contains("lifetime", false)) {
                        return false
                    }
                }
                return true
            }
            for (details in skuDetailsList) {
                if (details.skuDetails.productId == str) {
                    return details.skuDetails.productType == "inapp"
                }
            }
            return false
        } catch (e: Exception) {
            e.printStackTrace()
            e.message
            return false
        }
    }

    /**
     * Guards against using billingClient before startConnection has built it.
     */
    val isReady: Boolean
        get() {
            return ::billingClient.isInitialized && billingClient.isReady
        }

    /**
     * Acknowledges every purchased (state 1) purchase that is not yet acknowledged. With
     * subscription ids known, it adds each purchase to subsPurchases if any of its products is in
     * subIdList, or to purchases otherwise. Without them it clears subsPurchases and replaces
     * purchases with the list. It then attaches purchases to product details, posts everything,
     * and calls trackPurchases with the flag.
     */
    fun handlePurchases(list: List<Purchase>?, z: Boolean) {
        val skuDetailsList = this.skuDetailsList
        try {
            list?.size
            if (list != null) {
                for (purchase in list) {
                    purchase.isAcknowledged
                }
                val unacknowledged = list.filter { it.purchaseState == 1 && !it.isAcknowledged }
                for (purchase in unacknowledged) {
                    acknowledgePurchase(purchase.purchaseToken)
                }
            }
            // This branch adds to the existing lists instead of replacing them; queryPurchases
            // clears both lists first so results do not pile up between queries.
            if (subIdList.isNotEmpty()) {
                if (list != null) {
                    for (purchase in list) {
                        val subId = purchase.products.firstOrNull { subIdList.contains(it) }
                        if (subId == null) {
                            BillingRepository.addPurchase(purchases, purchase)
                        } else {
                            BillingRepository.addPurchase(subsPurchases, purchase)
                        }
                    }
                }
            } else {
                subsPurchases.clear()
                BillingRepository.replacePurchases(purchases, list)
            }
            BillingRepository.attachPurchases(this, skuDetailsList, null)
            purchasesLiveData.postValue(purchases.toList())
            subsPurchasesLiveData.postValue(subsPurchases.toList())
            postSkuDetails()
            trackPurchases(z)
        } catch (e: Exception) {
            e.printStackTrace()
            Utils.recordException(RuntimeException(e.message))
        }
    }

    /**
     * Queries products and purchases, except when the status is not CONNECTED while the client
     * reports ready; in that case it returns without querying.
     */
    fun refresh() {
        val loadDataResult = loadState.value
        if (loadDataResult?.connect != BillingStatus.CONNECTED && isReady) {
            return
        }
        queryProductDetails()
        queryPurchases()
    }

    /**
     * Runs when connected, or when the client is not ready. It starts nothing while a product
     * query is already LOADING or skuList is empty. It asks for subscription details first, then
     * one-time product details.
     */
    fun queryProductDetails() {
        val loadState = this.loadState
        try {
            val loadDataResult = loadState.value
            if (loadDataResult?.connect == BillingStatus.CONNECTED || !isReady) {
                val productStatus = loadState.value?.product
                if (productStatus != BillingStatus.LOADING && skuList.isNotEmpty()) {
                    val loadDataResult2 = loadState.value
                    if (loadDataResult2 != null) {
                        loadDataResult2.product = BillingStatus.LOADING
                    }
                    loadState.postValue(loadState.value)
                    queryProductDetailsOfType("subs")
                    queryProductDetailsOfType("inapp")
                }
            }
        } catch (e: Exception) {
            e.fillInStackTrace()
        }
    }

    /**
     * Resets the purchase counter to 0 and empties both purchase lists before asking again. This
     * lets trackPurchases count the new results from zero and keeps handlePurchases from adding to
     * stale entries. One-time purchases are queried before subscriptions.
     */
    fun queryPurchases() {
        val skuDetailsList = this.skuDetailsList
        val loadState = this.loadState
        try {
            val loadDataResult = loadState.value
            if (loadDataResult?.connect == BillingStatus.CONNECTED || !isReady) {
                val purchaseStatus = loadState.value?.purchase
                if (purchaseStatus != BillingStatus.LOADING) {
                    val loadDataResult2 = loadState.value
                    if (loadDataResult2 != null) {
                        loadDataResult2.purchase = BillingStatus.LOADING
                        loadDataResult2.countPurchase.set(0)
                    }
                    loadState.postValue(loadState.value)
                    purchases.clear()
                    subsPurchases.clear()
                    BillingRepository.attachPurchases(this, skuDetailsList, null)
                    postSkuDetails()
                    queryPurchasesOfType("inapp")
                    queryPurchasesOfType("subs")
                }
            }
        } catch (e: Exception) {
            e.fillInStackTrace()
        }
    }

    /**
     * Hands DisconnectJob to the retry path; retries stop once executeWhenConnected marks
     * STOP_CONNECT.
     */
    override fun onBillingServiceDisconnected() {
        executeWhenConnected(function = DisconnectJob(this, 0))
    }

    /**
     * Records whether the client is ready and resets the product and purchase statuses to STOP, so
     * the next queries are not blocked by a stale LOADING state. On OK with a ready client it
     * refreshes. Codes -2 (FEATURE_NOT_SUPPORTED), 3 (BILLING_UNAVAILABLE) and 5 (DEVELOPER_ERROR)
     * set the connection-error flag and schedule a retry; any other code returns with no retry.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode: Int = billingResult.responseCode
        billingResult.debugMessage

        var loadDataResult: LoadDataResult? = loadState.value
        if (loadDataResult != null) {
            loadDataResult.connect = if (billingClient.isReady) BillingStatus.CONNECTED else BillingStatus.CONNECT_FAIL
        }
        loadDataResult = loadState.value
        if (loadDataResult != null) {
            loadDataResult.product = BillingStatus.STOP
        }
        loadDataResult = loadState.value
        if (loadDataResult != null) {
            loadDataResult.purchase = BillingStatus.STOP
        }
        loadState.postValue(loadState.value)
        if (responseCode != -2) {
            if (responseCode == 0) {
                if (billingClient.isReady) {
                    refresh()
                }
                return
            }
            if (responseCode != 3 && responseCode != 5) {
                return
            }
        }
        BillingRepository.setConnectionError(this, true)
        executeWhenConnected(function = DisconnectJob(this, 1))
    }

    /**
     * Always clears the launch flag and posts the response code. On OK it restores tracking data
     * saved by setDSTrackingData if none is set now. It skips updates whose last order id, or
     * token when there is no order id, is already stored, and otherwise stores that id and
     * verifies the purchases on an IO coroutine. Other codes are only logged to analytics.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {
        isLaunchingFlow = false
        val responseCode2: Int = billingResult.responseCode
        billingResult.debugMessage
        list?.size
        responseCodeLiveData.postValue(responseCode2)
        if (responseCode2 == 0) {
            // (AppUtils.pendingJob?.cancel: no code in the tree sets such a job, so nothing to cancel.)
            var str = ""
            val mCondition: String = this.dsCondition ?: ""
            if (mCondition.length <= 0) {
                try {
                    val trackingPreferences = AppUtils2.getPreferences(preferences.context)
                    val string = trackingPreferences.getString("string_tracking_param", "") ?: ""
                    if (string.length != 0) {
                        val type = object : TypeToken<DataTrackingForBilling>() {}.type
                        val dataTrackingForBilling =
                            Gson().fromJson<DataTrackingForBilling>(string, type)
                        val trackedPageName = dataTrackingForBilling.pageName
                        if (trackedPageName != null) {
                            pageName = trackedPageName
                        }
                        val trackedDsName = dataTrackingForBilling.dsName
                        if (trackedDsName != null) {
                            dsName = trackedDsName
                        }
                        val trackedDsCondition = dataTrackingForBilling.dsCondition
                        if (trackedDsCondition != null) {
                            dsCondition = trackedDsCondition
                        }
                        val trackedExtraInfo = dataTrackingForBilling.extraInfo
                        if (trackedExtraInfo != null) {
                            extraInfo = trackedExtraInfo
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            val orderPreferences = AppUtils2.getPreferences(preferences.context)
            val storedOrderId = orderPreferences.getString("vulcan_orderID", "") ?: ""
            val lastOrderId = list?.lastOrNull()?.orderId ?: list?.lastOrNull()?.purchaseToken
            if (lastOrderId != null) {
                str = lastOrderId
            }
            // The check is a substring match against one stored string, and storing replaces it.
            // For example, a stored "A12" also matches a new id "A1".
            if (!storedOrderId.contains(str, false)) {
                val orderIdToStore = list?.lastOrNull()?.orderId ?: list?.lastOrNull()?.purchaseToken
                preferences.storeData("vulcan_orderID", orderIdToStore)
            } else if (!list.isNullOrEmpty()) {
                // This order was already handled
                return
            }
            CoroutineScope(Dispatchers.IO).launch { verifyPurchaseCoroutine(list) }
            return
        }
        // Codes not listed here, such as 4 or 8, are neither logged nor handled further.
        when (responseCode2) {
            1 -> AnalyticsTracker.logEvent(
                BillingStatusEvent(
                    "interrupt",
                    "USER_CANCELED"
                )
            )

            2 -> AnalyticsTracker.logEvent(
                BillingStatusEvent(
                    "interrupt",
                    "SERVICE_UNAVAILABLE"
                )
            )

            3 -> AnalyticsTracker.logEvent(
                BillingStatusEvent(
                    "interrupt",
                    "BILLING_UNAVAILABLE"
                )
            )

            5 -> AnalyticsTracker.logEvent(
                BillingStatusEvent(
                    "interrupt",
                    "DEVELOPER_ERROR"
                )
            )

            6 -> AnalyticsTracker.logEvent(
                BillingStatusEvent(
                    "interrupt",
                    "ERROR"
                )
            )

            7 -> AnalyticsTracker.logEvent(
                BillingStatusEvent(
                    "interrupt",
                    "ITEM_ALREADY_OWNED"
                )
            )

            12 -> AnalyticsTracker.logEvent(
                BillingStatusEvent(
                    "interrupt",
                    "NETWORK_ERROR"
                )
            )
        }
    }

    /**
     * Runs only when connected. The query runs on an IO coroutine through runWithClient, so it
     * finishes after this method returns.
     */
    fun queryPurchasesOfType(type: String) {
        val loadDataResult = loadState.value
        val billingStatus: BillingStatus? = loadDataResult?.connect
        if (billingStatus != BillingStatus.CONNECTED) {
            return
        }
        val objectPool = ObjectPool(8, this, type)
        runWithClient(billingClient, objectPool)
    }

    /**
     * Builds one query for every id in skuList that is not empty, all with the same product type.
     * Nothing is sent unless the status is CONNECTED and at least one id is left.
     */
    fun queryProductDetailsOfType(type: String) {
        try {
            val loadDataResult = loadState.value
            if (loadDataResult?.connect == BillingStatus.CONNECTED && skuList.isNotEmpty()) {
                val arrayList = ArrayList<QueryProductDetailsParams.Product>()
                for (it in skuList) {
                    if (it.length > 0) {
                        val product = QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(it)
                            .setProductType(type)
                            .build()
                        arrayList.add(product)
                    }
                }
                if (arrayList.isNotEmpty()) {
                    skuList.joinToString(", ")
                    val querryProductDetail = QueryProductDetailsParams.newBuilder()
                        .setProductList(arrayList)
                        .build()
                    runWithClient(billingClient, ObjectPool(9, this, querryProductDetail))
                }
            }
        } catch (e: Exception) {
            e.fillInStackTrace()
        }
    }

    /**
     * Clears all purchase and product data, posts the empty lists so observers drop old values,
     * then loads everything again through refresh.
     */
    fun resetData() {
        subsPurchases.clear()
        purchases.clear()
        skuDetailsList.clear()
        purchasesLiveData.postValue(purchases.toList())
        subsPurchasesLiveData.postValue(subsPurchases.toList())
        postSkuDetails()
        refresh()
    }

    /**
     * trackPurchases calls this with true when one-time purchases exist, so the flag follows
     * ownership as well as loading.
     */
    fun updateLoading(x: Boolean) {
        isLoading = x
        isLoadingLiveData.postValue(x)
        // SuspendActionContinuation case 0: the purchased flag follows the owned purchases.
        CoroutineScope(Dispatchers.IO).launch { preferences.setAppPurchased(x) }
    }

    /**
     * Keeps the tracking values in memory and saves them as JSON in preferences.
     * onPurchasesUpdated reads them back from there when dsCondition is empty. connectionStatus is
     * not stored.
     */
    fun setDSTrackingData(
        pageName: String, dsName: String, dsCondition: String, connectionStatus: String,
        trackingExtraInfo: Map<String, String>
    ) {
        this.pageName = pageName
        this.dsName = dsName
        this.dsCondition = dsCondition
        this.extraInfo = trackingExtraInfo
        val trackingData = DataTrackingForBilling(pageName, dsName, dsCondition, trackingExtraInfo)
        val json = Gson().toJson(trackingData)
        preferences.storeData("string_tracking_param", json)
    }

    /**
     * Ends the connection only if the client is ready, clears the local lists, posts the purchases
     * and product details, and sets all three statuses to STOP. A later startConnection then
     * builds a new client, because the old one is no longer ready.
     */
    fun disconnect() {
        if (isReady) {
            billingClient.endConnection()
        }
        purchases.clear()
        subsPurchases.clear()
        skuDetailsList.clear()
        purchasesLiveData.postValue(purchases.toList())
        postSkuDetails()
        var loadDataResult = loadState.value
        if (loadDataResult != null) {
            loadDataResult.connect = BillingStatus.STOP
        }
        loadDataResult = loadState.value
        if (loadDataResult != null) {
            loadDataResult.product = BillingStatus.STOP
        }
        loadDataResult = loadState.value
        if (loadDataResult != null) {
            loadDataResult.purchase = BillingStatus.STOP
        }
        loadState.postValue(loadState.value)
    }

    /**
     * Appends only ids not already in skuList, keeping their order, and reloads everything only
     * when something was added. Example: skuList [a, b] with new [b, c] becomes [a, b, c] and
     * calls resetData; new [a] changes nothing. Repeats within the new list are all added, so [c,
     * c] adds c twice.
     */
    fun updateSkuList(newSkuList: List<String>) {
        val difference = newSkuList.filter { newItem ->
            skuList.none { it == newItem }
        }
        if (difference.isNotEmpty()) {
            // Merge and reset data
            skuList = skuList.plus(difference) // Add new items
            resetData()
        }
        skuList.forEach {
            val str = "--sku: $it"
            Log.d(this.tag, str)
        }
    }
}
