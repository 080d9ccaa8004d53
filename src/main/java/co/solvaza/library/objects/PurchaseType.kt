/*
 * Enumerates purchase types, each carrying an integer code.
 */
package co.solvaza.library.objects

enum class PurchaseType(val value: Int) {
    DEFAULT(-1),
    Test(0),
    Promo(1),
    Rewarded(2);

    companion object {
        fun valueOf(value: Int): PurchaseType {
            // Looks up by code; unmatched codes, such as 5, return DEFAULT instead of throwing.
            return entries.firstOrNull { it.value == value } ?: DEFAULT
        }
    }
}
