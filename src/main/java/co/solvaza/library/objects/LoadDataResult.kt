/*
 * Tracks the connect, product and purchase stages of a billing load, each starting at START.
 */
package co.solvaza.library.objects

import java.util.concurrent.atomic.AtomicInteger

class LoadDataResult(
    var connect: BillingStatus = BillingStatus.START,
    var product: BillingStatus = BillingStatus.START,
    var purchase: BillingStatus = BillingStatus.START,
) {
    /**
     * Atomic, so concurrent callbacks can count purchases without locking.
     */
    var countPurchase = AtomicInteger(0)
}
