package unnamed

import androidx.collection.MutableObjectList
import androidx.collection.MutableScatterMap
import androidx.collection.ObjectList
import androidx.collection.emptyObjectList
import java.util.NoSuchElementException

/**
 * Map holding one or more values per key; several values for a key are kept in a
 * [MutableObjectList].
 */
@JvmInline
value class MultiValueMap<V>(
    val map: MutableScatterMap<Any?, Any>
) {

  /**
   * Removes and returns the last value stored under the null key, or null if there is none.
   */
  @Suppress("UNCHECKED_CAST")
  fun removeLast(): V? {
    // Only the null key is read; a missing key yields null rather than an exception.
    val entry = map[null] ?: return null
    if (entry is MutableObjectList<*>) {
      val list = entry as MutableObjectList<Any>
      // An empty list under a key breaks the map's invariant, so it throws.
      if (list.isEmpty()) {
        throw NoSuchElementException("List is empty.")
      }
      val lastIndex = list.size - 1
      val value = list[lastIndex]
      list.removeAt(lastIndex)
      // Example: [a, b, c] returns c and keeps [a, b]; the next call returns b and stores a
      // directly.
      if (list.isEmpty()) {
        map.remove(null)
      }
      // A single remaining value is stored directly instead of in a list
      if (list.size == 1) {
        map[null] = list.first()
      }
      return value as V
    }
    map.remove(null)
    return entry as V
  }

  /**
   * Returns all stored values, flattening the lists of multi-valued keys.
   */
  @Suppress("UNCHECKED_CAST")
  fun values(): ObjectList<V> {
    if (map.isEmpty()) {
      return emptyObjectList()
    }
    val result = MutableObjectList<V>()
    // Result order follows the map's iteration, not insertion.
    map.forEachValue { value ->
      if (value is MutableObjectList<*>) {
        result.addAll(value as MutableObjectList<V>)
      } else {
        result.add(value as V)
      }
    }
    return result
  }
}
