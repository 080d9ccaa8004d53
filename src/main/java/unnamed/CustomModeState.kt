/*
 * A data class whose equality, hashing and copy cover one field, an untyped times list.
 */
package unnamed

data class CustomModeState(
    val times: ArrayList<*>
)
