/*
 * Holds an insertion-ordered LinkedHashMap named scheduler and an AdditionalOptionalFieldsHolder
 * built from the given initial state, or from an empty map when none is given.
 */
package unnamed

class StateStore {
  @JvmField
  val scheduler: LinkedHashMap<Any?, Any?>

  @JvmField
  val keys: AdditionalOptionalFieldsHolder

  constructor(initialState: Map<String, Any?>) {
    scheduler = LinkedHashMap()
    keys = AdditionalOptionalFieldsHolder(initialState)
  }

  constructor() {
    scheduler = LinkedHashMap()
    keys = AdditionalOptionalFieldsHolder(emptyMap<String, Any?>())
  }
}
