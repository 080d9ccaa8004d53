/*
 * Wraps a string key; equality and hashing come from the key alone.
 */
package unnamed

internal data class OpaqueKey(val key: String) {
    override fun toString(): String {
        return "OpaqueKey(key=$key)"
    }
}
