/*
 * A typed key-to-value store backed by a ConcurrentHashMap, which holds no null values, matching
 * the T : Any bound.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap

class AttributeStore {

    @JvmField
    val attributes = ConcurrentHashMap<StoreKey<*>, Any>()

    /**
     * block may run on several threads at once. putIfAbsent lets the first stored value win and
     * discards the others, so every caller gets the same instance.
     */
    @Suppress("UNCHECKED_CAST")
    public fun <T : Any> computeIfAbsent(key: StoreKey<T>, block: () -> T): T {
        var current: Any? = attributes[key]
        if (current != null) {
            return current as T
        }
        current = block.invoke()
        val replaced = attributes.putIfAbsent(key, current)
        if (replaced != null) {
            return (replaced as T)
        }
        return current as T
    }

    public fun <T : Any> getRequired(key: StoreKey<T>): T {
        return getOrNull(key)
            ?: throw IllegalStateException("No instance for key $key")
    }

    /**
     * Returns the live backing map, not a copy.
     */
    public fun allAttributes(): MutableMap<StoreKey<*>, Any> {
        return attributes
    }

    @Suppress("UNCHECKED_CAST")
    public fun <T : Any> getOrNull(key: StoreKey<T>): T? {
        return allAttributes()[key] as T?
    }

    public fun <T : Any> set(key: StoreKey<T>, value: T) {
        allAttributes().put(key, value)
    }
}
