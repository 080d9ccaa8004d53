/*
 * Keeps one ViewModelStore per string key; clearing the view model clears each store before
 * emptying the map, and toString shows the identity hash and the keys in insertion order.
 */
package unnamed

import java.util.LinkedHashMap

class NavControllerViewModel : StateHolder3() {
  @JvmField
  val viewModelStores: LinkedHashMap<String, ViewModelStore> =
      LinkedHashMap<String, ViewModelStore>()

  override fun onCleared() {
    for (store in viewModelStores.values) {
      store.clear()
    }
    viewModelStores.clear()
  }

  override fun toString(): String {
    val sb = StringBuilder()
    sb.append("NavControllerViewModel{")
    sb.append(Integer.toHexString(System.identityHashCode(this)))
    sb.append("} ViewModelStores (")
    // Keys are joined with ", " and no trailing separator, for example ViewModelStores (a, b).
    val sIt: Iterator<String> = viewModelStores.keys.iterator()
    while (sIt.hasNext()) {
      sb.append(sIt.next())
      if (sIt.hasNext()) {
        sb.append(", ")
      }
    }
    sb.append(')')
    return sb.toString()
  }

  companion object {
    @JvmField
    val factory: IndexedViewModelFactory = IndexedViewModelFactory(2)
  }
}
