/*
 * Names the kinds of popup that the library can tell apart.
 */
package co.solvaza.library.objects

enum class PopupEnum {
    VERIFY,
    VERIFY_FAIL,
    PRODUCT,
    PURCHASE,
    TRIAL,
    ALARM,
    CONNECT
}
