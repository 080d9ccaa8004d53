package co.solvaza.library.objects

/**
 * The state of the last purchase verification, posted on BillingManager.subscriptionLiveData:
 * its status (null before any verification) and, on failure, the message shown to the user.
 */
data class SubscriptionResult(
    val status: VerifyStatus? = null,
    val message: String? = null,
) {
    val verifyStatus: VerifyStatus? get() = status
}
