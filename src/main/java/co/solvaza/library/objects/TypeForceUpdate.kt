/*
 * Kinds of force-update rule, exposed as three named constants.
 */
package co.solvaza.library.objects

enum class TypeForceUpdate {
    LIKE, FROM_TO, TO
}
