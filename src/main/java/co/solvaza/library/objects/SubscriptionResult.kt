package co.solvaza.library.objects

/**
 * The state of the last purchase verification, posted on BillingManager.subscriptionLiveData:
 * its status (null before any verification) and, on failure, the message shown to the user.
 */
data class SubscriptionResult(
    val status: VerifyStatus? = null,
    val message: String? = null,
    /** Set by a server verification; no request is made, so they stay DEFAULT. */
    val paymentState: PaymentState = PaymentState.DEFAULT,
    val purchaseType: PurchaseType = PurchaseType.DEFAULT,
) {
    val verifyStatus: VerifyStatus? get() = status
}
