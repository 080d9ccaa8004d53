/*
 * Handles billing client callbacks and writes the results into the shared state of the
 * BillingManager. A product details response adds products that are not yet in
 * viewModel.skuDetailsList, then posts them and sets the product status in viewModel.loadState. A
 * purchase query response starts an IO coroutine. That coroutine calls findPendingPurchase on
 * success, or verifyPurchases with the purchase saved in preferences on failure. Every read or
 * write of skuDetailsList and purchases here runs inside synchronized on that list.
 */
package unnamed

import android.util.Log

import co.solvaza.library.managers.BaseSharePreference
import co.solvaza.library.objects.AugmentedSkuDetails
import co.solvaza.library.objects.BillingStatus
import co.solvaza.library.objects.DataPurchase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BillingQueryListener(val viewModel: BillingManager) : ay5, pu5 {
    fun onBillingSetupFinished(billingResult: u50) {
        val responseCode = billingResult.a
        val debugMessage = billingResult.c
    }


    /**
     * Only response code 0 counts as success. Any other code logs the code and message, then marks
     * product loading as failed.
     */
    override fun onProductDetailsResponse(billingResult: u50, queryResult: oy5) {
        val skuDetailsList: List<ou5> = queryResult.a
        val responseCode = billingResult.a
        val debugMessage = billingResult.c
        if (responseCode == 0) {
            // The same lock is taken for the emptiness check below, so a partly merged list is
            // never read there.
            synchronized(viewModel.skuDetailsList) {
                if (!skuDetailsList.isNullOrEmpty()) {
                    // Only add products that are not already known
                    val listAdd = mutableListOf<ou5>()
                    for (skuDetails in skuDetailsList) {
                        // Products are matched by field c. If the list already holds c "a" and the
                        // response has "a" and "b", only "b" is added.
                        val oldAugmentedSkuDetails = viewModel.skuDetailsList.find { it.skuDetails?.c == skuDetails.c }
                        if (oldAugmentedSkuDetails == null) listAdd.add(skuDetails)
                    }
                    val listNew = listAdd.map {
                        // Products whose c is in subIdList get their subscription purchases
                        // attached; all others get the purchases from getPurchasesBySku.
                        AugmentedSkuDetails(it, (if (it.c !in viewModel.subIdList) viewModel.getPurchasesBySku(it.c) else viewModel.getSubsPurchasesBySku(it.c)).toMutableList())
                    }
                    viewModel.skuDetailsList.addAll(listNew)
                }
            }


            viewModel.postSkuDetails()


            val isFailed = synchronized(viewModel.skuDetailsList) {
                viewModel.skuDetailsList.isEmpty()
            }
            // The retry count falls back to 0 when loadState has no value or countPurchase is
            // null.
            val countRetry = viewModel.loadState.value?.countPurchase?.get() ?: 0
            // Failure is reported only after at least two retries with the list still empty. With
            // a count of 1 and an empty list, LOAD_PRODUCT_SUCCESS is posted.
            if (countRetry >= 2 && isFailed) {

                viewModel.loadState.value?.apply {
                    this.setProduct(BillingStatus.LOAD_PRODUCT_FAIL)
                }
                // The same mutated object is posted again so that observers are notified of the
                // new product status.
                viewModel.loadState.postValue(viewModel.loadState.value)
            } else {

                viewModel.loadState.value?.apply {
                    this.setProduct(BillingStatus.LOAD_PRODUCT_SUCCESS)
                }
                viewModel.loadState.postValue(viewModel.loadState.value)
            }

            // trackPurchases(false) runs only when purchases are already held. It runs after the
            // product list has been merged and posted.
            val hasPurchases = synchronized(viewModel.purchases) {
                viewModel.purchases.isNotEmpty()
            }
            if (hasPurchases) {
                viewModel.trackPurchases(false)
            }

        } else {
            Log.wtf(viewModel.tag, "onSkuDetailsResponse: $responseCode $debugMessage")
            viewModel.loadState.value?.apply {
                this.setProduct(BillingStatus.LOAD_PRODUCT_FAIL)
            }
            viewModel.loadState.postValue(viewModel.loadState.value)
        }
    }



    override fun onQueryPurchasesResponse(result: u50, purchaseLists: MutableList<Any?>) {
        val responseCode = result.a
        if (responseCode == 0) {
            // An empty result is passed on as null instead of as the empty list. Each branch
            // launches in a new CoroutineScope on Dispatchers.IO that nothing else holds.
            if (purchaseLists.isNotEmpty()) {
                CoroutineScope(Dispatchers.IO).launch {
                    viewModel.findPendingPurchase(purchaseLists)
                }
            } else {
                CoroutineScope(Dispatchers.IO).launch {
                    viewModel.findPendingPurchase(null)
                }
            }
        } else {
            viewModel.loadState.value?.apply {
                this.setPurchase(BillingStatus.LOAD_PURCHASE_FAIL)
            }
            viewModel.loadState.postValue(viewModel.loadState.value)
            // The list and preferences are read into locals before the coroutine launches, so the
            // coroutine works on those references.
            val mSkuDetailsList = viewModel.skuDetailsList
            val mPreferences: BaseSharePreference = viewModel.preferences
            var mPurchaseData: DataPurchase = mPreferences.purchaseData
            // Verify the locally stored purchase when the store query failed
            if (!mPurchaseData.purchaseToken.isNullOrEmpty()) {
                // Verification runs only when a saved purchase token is present. With a null or
                // empty token, only the failure status is posted.
                CoroutineScope(Dispatchers.IO).launch {
                    viewModel.verifyPurchases(mPurchaseData, mPreferences, mSkuDetailsList)

                }
            }
        }
    }
}
