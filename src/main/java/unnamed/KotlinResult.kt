/*
 * A serializable result holder in which a ResultFailure value marks failure and any other value,
 * null included, counts as success.
 */
package unnamed

import java.io.Serializable

class KotlinResult(
    @JvmField val value: Any?
) : Serializable {
    companion object {
        @JvmStatic
        fun exceptionOrNull(value: Any?): Throwable? =
            when (value) {
                is ResultFailure -> value.exception
                else -> null
            }
    }

    /**
     * Two results are equal exactly when their held values are equal, and a null value hashes to
     * 0.
     */
    override fun equals(other: Any?): Boolean =
        other is KotlinResult && value == other.value

    override fun hashCode(): Int = value?.hashCode() ?: 0

    override fun toString(): String =
        when (value) {
            is ResultFailure -> value.toString()
            else -> "Success($value)"
        }
}
