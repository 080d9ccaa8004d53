/*
 * Ways a purchase can be verified: by token or by API.
 */
package co.solvaza.library.objects

enum class TypeVerify {
    VERIFY_BY_TOKEN, VERIFY_BY_API
}
