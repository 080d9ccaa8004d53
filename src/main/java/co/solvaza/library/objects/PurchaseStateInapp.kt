/*
 * Three purchase outcomes without numeric codes, identified only by name or ordinal.
 */
package co.solvaza.library.objects

enum class PurchaseStateInapp {
    Purchased,
    Subscribed,
    Cancelled;
}
