package unnamed

import android.os.Bundle

object BundleParamFilter {
    @JvmField
    val allowedKeysLock = LazyFactory.create(LockProvider.INITIALIZER)

    @JvmField
    var allowedKeys: HashSet<String>? = null

    @JvmField
    var enabled: Boolean = false

    // Removes every parameter that is not in the allowed set and marks the bundle as filtered.
    @JvmStatic
    fun filterBundle(bundle: Bundle?) {
        // Nothing happens when filtering is off, when the bundle is null or empty, or when no
        // allowed set exists.
        if (!enabled || bundle == null || bundle.isEmpty || allowedKeys == null) return
        // Keys are collected first, so the key set is not changed while it is being iterated.
        val toRemove = ArrayList<String>()
        bundle.keySet().forEach { key ->
            if (!allowedKeys!!.contains(key)) {
                toRemove.add(key)
            }
        }
        toRemove.forEach { bundle.remove(it) }
        // The marker is added after filtering, so it survives even if it is not an allowed key.
        bundle.putString("pm", "1")
    }
}
