/*
 * Implements KTypeParameter with a fixed name and one nullable Any upper bound, which is built on
 * first read and then cached. Equality and hashing use only value, so variance never affects
 * either.
 */
package unnamed

import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.KVariance

class PluginTypeParameter(
    val value: Any?,
    override val variance: KVariance,
) : KTypeParameter {
    override val name: String
        get() = "PluginConfigT"

    @Volatile
    var upperBoundsCache: List<KType>? = null
    /**
     * Concurrent first reads may each build and store a list; the volatile field publishes
     * whichever one is stored.
     */
    override val upperBounds: List<KType>
        get() = upperBoundsCache ?: run {
            // A single nullable Any upper bound
            val factory = e76.a
            listOf(factory.typeOf(factory.getOrCreateKotlinClass(Any::class.java), emptyList(), true))
                .also { upperBoundsCache = it }
        }

    override val isReified: Boolean
        get() = false

    override fun equals(other: Any?): Boolean = other is PluginTypeParameter &&
        value == other.value &&
        "PluginConfigT" == "PluginConfigT"

    override fun hashCode(): Int =
        (value?.hashCode() ?: 0) * 31 + 749883007

    override fun toString(): String = eu7.a(this)
}
