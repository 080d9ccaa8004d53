/*
 * Maps integer payment codes to constants.
 */
package co.solvaza.library.objects

enum class PaymentState(val value: Int) {
    DEFAULT(-1),
    PENDING(0),
    RECEIVED(1),
    FREE_TRIAL(2),
    PENDING_DEFERRED(3);

    companion object {
        fun valueOf(value: Int): PaymentState {
            // For example, 2 gives FREE_TRIAL and an unmatched 7 gives DEFAULT.
            return values().find { it.value == value } ?: DEFAULT
        }
    }
}
