/*
 * Builds a Bundle on each call to bk6.a, with kind choosing how source is cast and read. Kinds 0,
 * 2 and 3 delegate to calls on the source itself, and kind 1 turns a map of lists into parcelable
 * array lists. Kind 4 stores a nonzero graph id, and every other kind writes the o8 handle's e and
 * c entries back through r before packing its b map.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.t
import androidx.navigation.fragment.NavHostFragment
import java.util.ArrayList

class BundleSupplier(
    val source: Any,
    val kind: Int,
) : bk6 {
    @Suppress("UNCHECKED_CAST")
    override fun a(): Bundle {
        return when (kind) {
            0 -> ru0.d(source as ru0)
            1 -> {
                val saved = (source as nj6).b()
                val bundle = Bundle()
                for ((key, value) in saved) {
                    val list = value as List<*>
                    // An ArrayList is stored as is; any other List is copied into a new ArrayList
                    // first.
                    bundle.putParcelableArrayList(
                        key as String,
                        (if (list is ArrayList<*>) list else ArrayList<Any?>(list)) as ArrayList<Parcelable>,
                    )
                }
                bundle
            }
            2 -> (source as t).W()
            3 -> (source as q15).x() ?: Bundle.EMPTY
            4 -> {
                val navHostFragment = source as NavHostFragment
                val graphId = navHostFragment.e
                // A graph id of 0 yields Bundle.EMPTY rather than a bundle holding 0.
                if (graphId != 0) n8.n("android-support-nav:fragment:graphId" to graphId) else Bundle.EMPTY
            }

            else -> {
                val handle = source as o8
                // Iterating a toMap snapshot means any change r makes to e during the loop cannot
                // disturb the iteration; the same holds for c below.
                for ((key, value) in (handle.e as LinkedHashMap<*, *>).toMap()) {
                    handle.r((value as r77).value, key as String)
                }

                for ((key, value) in (handle.c as LinkedHashMap<*, *>).toMap()) {
                    handle.r((value as bk6).a(), key as String)
                }
                val regular = handle.b as Map<*, *>
                val pairs: Array<Pair<String, Any?>> = if (regular.isEmpty()) {
                    emptyArray()
                } else {
                    regular.entries.map { (key, value) -> (key as String) to value }.toTypedArray()
                }
                n8.n(*pairs)
            }
        }
    }
}
