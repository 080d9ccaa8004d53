/*
 * Integer-coded purchase states, where valueOf(1) gives PURCHASED and unmatched codes such as 5
 * give DEFAULT.
 */
package co.solvaza.library.objects

enum class PurchaseState(val value: Int) {
    DEFAULT(-1),
    UNSPECIFIED_STATE(0),
    PURCHASED(1),
    PENDING(2);

    companion object {
        fun valueOf(value: Int): PurchaseState {
            return values().find { it.value == value } ?: DEFAULT
        }
    }
}
