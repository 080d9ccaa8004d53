package unnamed

import java.lang.ref.WeakReference
import java.util.UUID

class BackStackEntryIdHolder(stateHandle: StateStore) : StateHolder3() {
    val registryKey = "SaveableStateHolder_BackStackEntryKey"

    /**
     * The [UUID] under which the saveable state of this entry is kept. Taken from the
     * [StateStore] when it already holds one, otherwise generated and put there.
     */
    val uuid: UUID = stateHandle.run {
        val map = store.regular as MutableMap<String, Any?>
        val savingFunctionList = store.flowEntries as LinkedHashMap<String, Any?>
        // The flow entry's value wins. The regular map is the fallback when that entry is absent
        // or holds null.
        val anyValue: Any? = try {
            val entry = savingFunctionList[registryKey] as ObservableValue?
            if (entry != null) {
                (entry as ValueHolder3).value ?: map[registryKey]
            } else {
                map[registryKey]
            }
        } catch (e: ClassCastException) {
            // A stored value of the wrong type is dropped from all three maps, and a fresh UUID
            // replaces it.
            map.remove(registryKey)
            (store.providers as LinkedHashMap<String, Any?>).remove(registryKey)
            savingFunctionList.remove(registryKey)
            null
        }
        val existingId = anyValue as UUID?
        val value = existingId ?: UUID.randomUUID().also { newId ->
            // only values of the accepted types may be put into the saved state
            if ((SavedStateTypes.acceptedClasses as Iterable<Class<*>>).none { it.isInstance(newId) }) {
                throw IllegalArgumentException("Can't put value with type ${newId.javaClass} into saved state")
            }
            (flows[registryKey] as? MutableObservableValue)?.value = newId
            // The new id is written to the flow and the store, so later lookups under this key
            // find the same UUID.
            store.put(newId, registryKey)
        }
        value
    }

    lateinit var saveableStateHolderRef: WeakReference<RetainedStateHolder>

    /**
     * Drops the saved state kept under uuid, if its holder is still reachable.
     * saveableStateHolderRef must be set before this runs.
     */
    override fun onCleared() {
        saveableStateHolderRef.get()?.removeState(uuid)
        saveableStateHolderRef.clear()
    }
}
