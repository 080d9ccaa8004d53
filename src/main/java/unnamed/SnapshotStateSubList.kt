/*
 * Treats a window of a SnapshotStateList as its own mutable list. Each read and write is offset by
 * fromIndex, and toIndex holds the window's size, not an end index. Most operations compare the
 * list's modification count with expectedModCount and record the new count after their own change,
 * so a change made by any other path makes the next check throw. retainAll works on the snapshot
 * state record, rebuilding the persistent list and retrying until the write lands on an unchanged
 * record. Iterators and nested views go back through these methods and share their checks and size
 * bookkeeping.
 */
package unnamed

import androidx.compose.runtime.snapshots.SnapshotStateList
import java.util.ConcurrentModificationException

/**
 * A mutable view over a range of a SnapshotStateList that throws
 * [ConcurrentModificationException] when the list is changed elsewhere.
 *
 * @param list SnapshotStateList where the underlying data is stored
 * @param fromIndex index in [list] of the first element of this view
 * @param endIndex index in [list] right after the last element of this view
 */
class SnapshotStateSubList<T>(
    val list: SnapshotStateList<T>,
    val fromIndex: Int,
    endIndex: Int,
) : MutableList<T> {

    /**
     * Holds the count seen after this view's last change; the list's count at creation is the
     * starting point.
     */
    var expectedModCount = SnapshotListSupport.modificationOf(list)

    /** Number of elements in this view. */
    var toIndex = endIndex - fromIndex

    fun checkForComodification() {
        if (SnapshotListSupport.modificationOf(list) != expectedModCount) {
            throw ConcurrentModificationException()
        }
    }

    override fun add(index: Int, element: T) {
        checkForComodification()
        // The index is relative: with fromIndex 3, add(0, x) inserts at list index 3.
        list.add(fromIndex + index, element)
        toIndex++
        expectedModCount = SnapshotListSupport.modificationOf(list)
    }

    override fun add(element: T): Boolean {
        checkForComodification()
        // Appends at the window's end, list index fromIndex + toIndex, which may come before later
        // list elements.
        list.add(fromIndex + toIndex, element)
        toIndex += 1
        expectedModCount = SnapshotListSupport.modificationOf(list)
        return true
    }

    override fun addAll(index: Int, elements: Collection<T>): Boolean {
        checkForComodification()
        val result = list.addAll(index + fromIndex, elements)
        // Only a real change updates the size and the recorded count; an empty collection leaves
        // both alone.
        if (result) {
            toIndex += elements.size
            expectedModCount = SnapshotListSupport.modificationOf(list)
        }
        return result
    }

    override fun addAll(elements: Collection<T>): Boolean {
        // Uses the view size as the index, so the elements go at the window's end.
        return addAll(toIndex, elements)
    }

    override fun clear() {
        // An empty view returns without the comodification check. Otherwise list indices fromIndex
        // until fromIndex + toIndex are removed.
        if (toIndex > 0) {
            checkForComodification()
            list.removeRange(fromIndex, toIndex + fromIndex)
            toIndex = 0
            expectedModCount = SnapshotListSupport.modificationOf(list)
        }
    }

    override fun listIterator(): MutableListIterator<T> {
        return listIterator(0)
    }

    override fun remove(element: T): Boolean {
        // Only the first match inside the window is removed.
        val index = indexOf(element)
        return if (index >= 0) {
            removeAt(index)
            true
        } else {
            false
        }
    }

    override fun removeAt(index: Int): T {
        checkForComodification()
        val result = list.removeAt(fromIndex + index)
        toIndex--
        expectedModCount = SnapshotListSupport.modificationOf(list)
        return result
    }

    override fun contains(element: T): Boolean = indexOf(element) >= 0

    override fun containsAll(elements: Collection<T>): Boolean =
        elements.all { contains(it) }

    override fun get(index: Int): T {
        checkForComodification()
        // Bounds come from the view size, so index toIndex throws even when the list has more
        // elements after the window.
        SnapshotListSupport.checkIndex(index, toIndex)
        return list[fromIndex + index]
    }

    override fun indexOf(element: T): Int {
        checkForComodification()
        // Only the window is scanned, and the result is relative: a match at list index 5 with
        // fromIndex 3 returns 2.
        for (i in fromIndex until toIndex + fromIndex) {
            if (element == list[i]) {
                return i - fromIndex
            }
        }
        return -1
    }

    override fun isEmpty(): Boolean = toIndex == 0

    override fun iterator(): MutableIterator<T> {
        return listIterator()
    }

    override fun lastIndexOf(element: T): Int {
        checkForComodification()
        for (i in toIndex + fromIndex - 1 downTo fromIndex) {
            if (element == list[i]) {
                return i - fromIndex
            }
        }
        return -1
    }

    override fun removeAll(elements: Collection<T>): Boolean {
        var result = false
        elements.forEach {
            result = remove(it) || result
        }
        return result
    }

    override fun retainAll(elements: Collection<T>): Boolean {
        checkForComodification()
        // end is the absolute index just past the window, fixed before the loop.
        val end = toIndex + fromIndex
        val originalSize = list.size
        var modified: Boolean
        // Retry until the new list is written against an unchanged record
        do {
            val currentModification: Int
            val oldList: PersistentItems<T>?
            synchronized(SnapshotListSupport.sync) {
                // The record is read under the sync lock so that its modification and list form a
                // matching pair.
                val current = SnapshotAccess.current(list.firstStateRecord as ListStateRecord<T>) as ListStateRecord<T>
                currentModification = current.modification
                oldList = current.list
            }
            val builder = oldList!!.builder()
            // Only the window's range of the builder is filtered; items outside it stay.
            builder.subList(fromIndex, end).retainAll(elements)
            val newList = builder.build()
            // When filtering removes nothing, the loop ends without a write and the method returns
            // false.
            if (newList == oldList) break
            val writable = list.firstStateRecord as ListStateRecord<T>
            val snapshot: SnapshotHandle
            synchronized(SnapshotAccess.lock) {
                snapshot = SnapshotAccess.currentSnapshot()
                // tryUpdate writes newList only if the record still carries currentModification.
                // Otherwise modified stays false, and the loop reads and filters again.
                modified = SnapshotListSupport.tryUpdate(
                    SnapshotAccess.writableRecord(writable, list, snapshot) as ListStateRecord<T>,
                    currentModification,
                    newList,
                    true,
                )
            }
            SnapshotAccess.notifyWrite(snapshot, list)
        } while (!modified)
        // The removed count comes from the change in the whole list's size: 10 before and 7 after
        // shrinks the view by 3.
        val removedItemsCount = originalSize - list.size
        if (removedItemsCount > 0) {
            expectedModCount = SnapshotListSupport.modificationOf(list)
            toIndex -= removedItemsCount
        }
        return removedItemsCount > 0
    }

    override val size: Int
        get() = toIndex

    override fun set(index: Int, element: T): T {
        // The index is checked against the view before the comodification check runs.
        SnapshotListSupport.checkIndex(index, toIndex)
        checkForComodification()
        val result = list.set(index + fromIndex, element)
        expectedModCount = SnapshotListSupport.modificationOf(list)
        return result
    }

    override fun listIterator(index: Int): MutableListIterator<T> {
        checkForComodification()
        // internalIndex points at the element last returned by next, so it starts one before
        // index: from 0 it is -1, and nextIndex gives 0.
        var internalIndex = index - 1
        var lastWasPrevious = false
        return object : MutableListIterator<T> {
            override fun hasNext(): Boolean {
                // size is read on each call, so adds and removes through the view move the bounds.
                return internalIndex + 1 < size
            }

            override fun hasPrevious(): Boolean {
                return internalIndex >= 0 && internalIndex < size
            }

            override fun next(): T {
                if (!hasNext()) throw NoSuchElementException()
                internalIndex += 1
                lastWasPrevious = false
                return get(internalIndex)
            }

            override fun nextIndex(): Int {
                return internalIndex + 1
            }

            override fun previous(): T {
                if (!hasPrevious()) throw NoSuchElementException()
                val element = get(internalIndex)
                internalIndex -= 1
                lastWasPrevious = true
                return element
            }

            override fun previousIndex(): Int {
                return internalIndex
            }

            override fun add(element: T) {
                // Inserts after the cursor and steps past the new element, so a following next()
                // returns the element after it.
                this@SnapshotStateSubList.add(internalIndex + 1, element)
                internalIndex += 1
                lastWasPrevious = false
            }

            override fun remove() {
                // After previous(), the element last returned sits at internalIndex + 1, so that
                // slot is removed and the cursor stays.
                if (lastWasPrevious) {
                    this@SnapshotStateSubList.removeAt(internalIndex + 1)
                    lastWasPrevious = false
                    return
                }
                this@SnapshotStateSubList.removeAt(internalIndex)
                // After next(), the cursor steps back, so next() returns the element that moved
                // into the removed slot.
                internalIndex -= 1
            }

            override fun set(element: T) {
                // Replaces the element last returned: internalIndex + 1 after previous(),
                // internalIndex after next().
                this@SnapshotStateSubList[if (lastWasPrevious) internalIndex + 1 else internalIndex] = element
            }
        }
    }

    override fun subList(fromIndex: Int, toIndex: Int): MutableList<T> {
        // Bounds are checked against this view's size, not the list's.
        if (!(fromIndex >= 0 && fromIndex <= toIndex && toIndex <= size)) {
            PreconditionErrors.raise("fromIndex or toIndex are out of bounds")
        }
        checkForComodification()
        // Indices shift by this view's fromIndex, so a view from 3 with subList(1, 4) covers list
        // indices 4 until 7. The new view keeps its own counts, so a change made through it makes
        // this view's next check throw.
        return SnapshotStateSubList(list, fromIndex + this.fromIndex, toIndex + this.fromIndex)
    }
}
