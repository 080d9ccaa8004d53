/*
 * Exposes a snapshot state map as a mutable set of its entries, keys or values, with reads and
 * single removals going straight through the map. Adding goes to ComposableLambdas.unsupported for
 * every kind. Removing by value, and every retain, run an optimistic loop. Each pass reads the
 * current record's persistent map and modification under ComposableLambdas.lock, builds a filtered
 * copy, writes it under SnapshotKt.lock through SnapshotStateMap.a and notifies the snapshot. The
 * loop repeats until that call reports success.
 */
package unnamed

/**
 * View over a [SnapshotStateMap], chosen by [kind]:
 * 0 for the entries, 1 for the keys, anything else for the values.
 */
class StateMapCollection(
    @JvmField val map: SnapshotStateMap<Any?, Any?>,
    @JvmField val kind: Int
) : MutableSet<Any?> {
    /**
     * Every kind reports the same count, since each entry gives one key and one value; the values
     * view counts duplicate values separately, so {a=1, b=1} has size 2.
     */
    override val size: Int
        get() = map.size

    override fun isEmpty(): Boolean = map.isEmpty()

    override fun add(element: Any?): Boolean {
        return when (kind) {
            0 -> {
                // The entry cast runs before the unsupported call, so a non-entry element fails
                // with ClassCastException first.
                element as Map.Entry<*, *>
                ComposableLambdas.unsupported()
            }
            1 -> ComposableLambdas.unsupported()
            else -> ComposableLambdas.unsupported()
        }
    }

    /**
     * No kind accepts bulk adds either.
     */
    override fun addAll(elements: Collection<Any?>): Boolean {
        return when (kind) {
            0 -> ComposableLambdas.unsupported()
            1 -> ComposableLambdas.unsupported()
            else -> ComposableLambdas.unsupported()
        }
    }

    /**
     * Clears the underlying map whatever the kind, so clearing the keys or values view empties the
     * entries too.
     */
    override fun clear() {
        map.clear()
    }

    override fun contains(element: Any?): Boolean {
        return when (kind) {
            0 -> {
                // Requiring containsKey as well as a value match keeps a null-valued key apart
                // from an absent one: with {a=null}, entry (a, null) is contained but (b, null) is
                // not.
                if (element is MutableMap.MutableEntry<*, *>) {
                    map.containsKey(element.key) && map[element.key] == element.value
                } else {
                    false
                }
            }

            1 -> map.containsKey(element)
            else -> map.containsValue(element)
        }
    }

    override fun containsAll(elements: Collection<Any?>): Boolean {
        // An empty collection passes every branch and yields true.
        return when (kind) {
            0 -> {
                for (element in elements) {
                    // Each element is cast to Map.Entry, so a non-entry throws instead of
                    // returning false; a read-only entry that is not a MutableEntry fails contains
                    // and ends the check with false.
                    if (!contains(element as Map.Entry<*, *>)) return false
                }
                true
            }

            1 -> {
                for (element in elements) {
                    if (!map.containsKey(element)) return false
                }
                true
            }

            else -> {
                for (element in elements) {
                    if (!map.containsValue(element)) return false
                }
                true
            }
        }
    }

    override fun iterator(): MutableIterator<Any?> {
        return when (kind) {
            // Every kind iterates the same entries of map.b().map; only the last argument differs,
            // being 0, 1 or 2 for kind 0, 1 or any other.
            0 -> StateMapIterator(map, map.b().map.entries.iterator(), 0)
            1 -> StateMapIterator(map, map.b().map.entries.iterator(), 1)
            else -> StateMapIterator(map, map.b().map.entries.iterator(), 2)
        }
    }

    override fun remove(element: Any?): Boolean {
        return when (kind) {
            0 -> {
                // An entry is removed only if its key is present with an equal value, so removing
                // (a, 2) from {a=1} returns false and leaves the map unchanged.
                if (element is MutableMap.MutableEntry<*, *> && contains(element)) {
                    map.remove(element.key)
                    true
                } else {
                    false
                }
            }
            1 -> {
                // The result is true only when map.remove returns a non-null previous value.
                map.remove(element) != null
            }
            else -> {
                var removed = false
                val entryIterator = map.entries.iterator()
                while (entryIterator.hasNext()) {
                    val curr = entryIterator.next()
                    // Only the first entry in iteration order with an equal value is removed,
                    // because break ends the loop right after the removal; {a=1, b=1} minus 1
                    // still holds one entry.
                    if (curr.value == element) {
                        map.remove(curr.key)
                        removed = true
                        break
                    }
                }
                removed
            }
        }
    }

    override fun removeAll(elements: Collection<Any?>): Boolean {
        // Only the value branch uses modified; the entry and key branches keep their own removed
        // flag.
        var modified = false
        return when (kind) {
            0 -> {
                var removed = false
                for (element in elements) {
                    val elementToRemove = element as Map.Entry<*, *>
                    if (map.containsKey(elementToRemove.key) && map[elementToRemove.key] == elementToRemove.value) {
                        map.remove(elementToRemove.key)
                        // Any one match makes the result true, and later non-matching elements
                        // don't reset it.
                        removed = true
                    }
                }
                removed
            }
            1 -> {
                var removed = false
                for (element in elements) {
                    // The || removed keeps the flag true once any key was removed.
                    if (map.remove(element) != null || removed) {
                        removed = true
                    }
                }
                removed
            }
            else -> {
                // remove entries whose value is in elements
                val elementsSet = elements.toSet()
                // Each pass rereads the current state and rebuilds from it, so a failed write is
                // retried against fresh data.
                do {
                    var oldEntries: PersistentMap<Any?, Any?>? = null
                    var oldSize = 0
                    synchronized(ComposableLambdas.lock) {
                        val first = SnapshotKt.current(map.firstStateRecord as StateMapStateRecord<Any?, Any?>)
                        oldEntries = first.map
                        // oldSize holds the record's modification value, not an element count; it
                        // is passed to SnapshotStateMap.a below.
                        oldSize = first.modification
                    }
                    val newEntries = oldEntries!!.builder()
                    // Entries are scanned through the live map view and removed from the builder
                    // of the persistent map read above; for example, {a=1, b=2} with elements [2]
                    // drops b.
                    for (entry in map.entries) {
                        if (elementsSet.contains(entry.value)) {
                            newEntries.remove(entry.key)
                            modified = true
                        }
                    }
                    val newMap = newEntries.build()
                    // If no entry was removed, the built map equals the old one and the method
                    // returns without any write or notification.
                    if (newMap == oldEntries) return modified
                    val record = map.firstStateRecord as StateMapStateRecord<Any?, Any?>
                    val snapshot: Snapshot
                    val success: Boolean
                    synchronized(SnapshotKt.lock) {
                        snapshot = SnapshotKt.currentSnapshot()
                        // The current snapshot and its writable record are obtained in the same
                        // SnapshotKt.lock block as the write call, and the Boolean from
                        // SnapshotStateMap.a decides whether the loop runs again.
                        success = SnapshotStateMap.a(map, SnapshotKt.writableRecord(record, map, snapshot), oldSize, newMap)
                    }
                    // notifyWrite runs after the lock is released, once per attempt, whether or
                    // not the write succeeded.
                    SnapshotKt.notifyWrite(snapshot, map)
                } while (!success)
                modified
            }
        }
    }

    override fun retainAll(elements: Collection<Any?>): Boolean {
        var modified = false
        return when (kind) {
            0 -> {
                // retain entries present in elements
                val elementsMap = LinkedHashMap<Any?, Any?>()
                for (element in elements) {
                    // Later entries with the same key overwrite earlier ones: elements [(a,1),
                    // (a,2)] give {a=2}, so an a=1 entry in the map is removed.
                    elementsMap[(element as Map.Entry<*, *>).key] = element.value
                }
                do {
                    var oldEntries: PersistentMap<Any?, Any?>? = null
                    var oldSize = 0
                    synchronized(ComposableLambdas.lock) {
                        val first = SnapshotKt.current(map.firstStateRecord as StateMapStateRecord<Any?, Any?>)
                        oldEntries = first.map
                        oldSize = first.modification
                    }
                    val newEntries = oldEntries!!.builder()
                    for (entry in map.entries) {
                        // An entry survives only if its key is in elements with an equal value.
                        if (!elementsMap.containsKey(entry.key) || elementsMap[entry.key] != entry.value) {
                            newEntries.remove(entry.key)
                            modified = true
                        }
                    }
                    val newMap = newEntries.build()
                    if (newMap == oldEntries) return modified
                    val record = map.firstStateRecord as StateMapStateRecord<Any?, Any?>
                    val snapshot: Snapshot
                    val success: Boolean
                    synchronized(SnapshotKt.lock) {
                        snapshot = SnapshotKt.currentSnapshot()
                        success = SnapshotStateMap.a(map, SnapshotKt.writableRecord(record, map, snapshot), oldSize, newMap)
                    }
                    SnapshotKt.notifyWrite(snapshot, map)
                } while (!success)
                modified
            }
            // Key retention uses retainKeysIn, which runs the same retry loop.
            1 -> retainKeysIn(elements)
            else -> {
                // retain values present in elements
                val elementsSet = elements.toSet()
                do {
                    var oldEntries: PersistentMap<Any?, Any?>? = null
                    var oldSize = 0
                    synchronized(ComposableLambdas.lock) {
                        val first = SnapshotKt.current(map.firstStateRecord as StateMapStateRecord<Any?, Any?>)
                        oldEntries = first.map
                        oldSize = first.modification
                    }
                    val newEntries = oldEntries!!.builder()
                    for (entry in map.entries) {
                        // Entries whose value is absent from elements are dropped, so an empty
                        // elements collection removes every entry.
                        if (!elementsSet.contains(entry.value)) {
                            newEntries.remove(entry.key)
                            modified = true
                        }
                    }
                    val newMap = newEntries.build()
                    if (newMap == oldEntries) return modified
                    val record = map.firstStateRecord as StateMapStateRecord<Any?, Any?>
                    val snapshot: Snapshot
                    val success: Boolean
                    synchronized(SnapshotKt.lock) {
                        snapshot = SnapshotKt.currentSnapshot()
                        success = SnapshotStateMap.a(map, SnapshotKt.writableRecord(record, map, snapshot), oldSize, newMap)
                    }
                    SnapshotKt.notifyWrite(snapshot, map)
                } while (!success)
                modified
            }
        }
    }

    /**
     * Removes every entry whose key is not in elements and returns whether any entry was removed;
     * for example, {a=1, b=2, c=3} retaining [a, c] leaves {a=1, c=3}.
     */
    private fun retainKeysIn(elements: Collection<Any?>): Boolean {
        val elementsSet = elements.toSet()
        var modified = false

        do {
            var oldEntries: PersistentMap<Any?, Any?>? = null
            var oldSize = 0
            synchronized(ComposableLambdas.lock) {
                val first = SnapshotKt.current(map.firstStateRecord as StateMapStateRecord<Any?, Any?>)
                oldEntries = first.map
                oldSize = first.modification
            }
            val newEntries = oldEntries!!.builder()
            for (entry in map.entries) {
                // Membership is tested against the set built from elements, so it follows the
                // keys' equals and hashCode.
                if (entry.key !in elementsSet) {
                    newEntries.remove(entry.key)
                    modified = true
                }
            }
            val newMap = newEntries.build()
            if (newMap == oldEntries) return modified

            val record = map.firstStateRecord as StateMapStateRecord<Any?, Any?>
            val snapshot: Snapshot
            val success: Boolean
            synchronized(SnapshotKt.lock) {
                snapshot = SnapshotKt.currentSnapshot()
                success = SnapshotStateMap.a(map, SnapshotKt.writableRecord(record, map, snapshot), oldSize, newMap)
            }

            SnapshotKt.notifyWrite(snapshot, map)
        } while (!success)

        return modified
    }
}
