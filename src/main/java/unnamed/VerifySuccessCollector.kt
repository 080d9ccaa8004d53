/*
 * Turns one purchase verification into SubscriptionResult emissions. verifyPurchaseFlow wraps
 * verifySuccessCollector in a cold flow, so every collection reruns the checks in order. The
 * collector first emits the ignore status when verification is off, then skip-retry when the order
 * id or purchase token is missing. Last, it emits success when the stored verified id equals the
 * product or order id.
 */
package unnamed

import co.solvaza.library.objects.SubscriptionResult
import co.solvaza.library.objects.VerifyStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/** The verification of one purchase as a cold flow of results (see verifySuccessCollector). */
fun verifyPurchaseFlow(
    billingManager: BillingManager,
    orderId: String?,
    purchaseToken: String?,
    productId: String?,
    isVerifyRequired: Boolean
): Flow<SubscriptionResult> = flow { verifySuccessCollector(isVerifyRequired, orderId, purchaseToken, billingManager, productId) }

/**
 * Emits statuses to the collector and treats empty strings the same as null; after a missing order
 * id or token it emits a single skip-retry result and returns.
 */
suspend fun FlowCollector<SubscriptionResult>.verifySuccessCollector(
    isVerifyRequired: Boolean,
    orderId: String?,
    purchaseToken: String?,
    billingManager: BillingManager,
    productId: String?
) {
    // No return follows here, so with verification off the checks below still run and the
    // collector can receive a second status after VERIFY_IGNORE.
    if (!isVerifyRequired) {
        emit(SubscriptionResult(VerifyStatus.VERIFY_IGNORE))
    }
    if (orderId.isNullOrEmpty()) {
        emit(SubscriptionResult(VerifyStatus.VERIFY_SKIP_RETRY))
        return
    }
    if (purchaseToken.isNullOrEmpty()) {
        emit(SubscriptionResult(VerifyStatus.VERIFY_SKIP_RETRY))
        return
    }

    billingManager.preferences.run {
        val savedOrderId = AppUtils2.getPreferences(context).let { prefs ->
            when (String::class) {
                Int::class -> prefs.getInt("verify_success_order_id", "" as Int)
                Long::class -> prefs.getLong("verify_success_order_id", "" as Long)
                Boolean::class -> prefs.getBoolean("verify_success_order_id", "" as Boolean)
                String::class -> prefs.getString("verify_success_order_id", "")
                Float::class -> prefs.getFloat("verify_success_order_id", "" as Float)
                MutableSet::class -> prefs.getStringSet("verify_success_order_id", null)
                else -> ""
            } as String?
        } ?: ""
        // An empty saved id never matches. For example, a saved "p1" with productId "p1" emits
        // VERIFY_SUCCESS and returns.
        if (savedOrderId.isNotEmpty() && (savedOrderId == productId || savedOrderId == orderId)) {
            emit(SubscriptionResult(VerifyStatus.VERIFY_SUCCESS))
            return
        }
        billingManager.context.packageName
        // No verification request is made here, so there is never a result to handle.
        val verifyResult: kotlin.Result<Unit>? = null
        if (verifyResult == null) return
        verifyResult.onSuccess {
            // Stores productId when non-null, else orderId, under the same key that is read above.
            storeData("verify_success_order_id", productId ?: orderId)
            emit(SubscriptionResult(VerifyStatus.VERIFY_SUCCESS))
        }.onFailure {
            it.message
            emit(SubscriptionResult(VerifyStatus.VERIFY_SKIP_RETRY))
        }
    }
}
