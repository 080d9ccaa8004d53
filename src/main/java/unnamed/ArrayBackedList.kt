/*
 * Keeps nullable items in the first size slots of elements and leaves the rest as spare capacity.
 * Inserts grow the array when needed, shift the tail right with System.arraycopy and write into
 * the gap. Removals shift the tail left and null the freed slots. Insert indices are expected in
 * 0..size and removal indices below size.
 */
package unnamed

import java.util.RandomAccess

class ArrayBackedList(var elements: Array<Any?>) : RandomAccess {

    var size: Int = 0

    var listView: ArrayBuilderView? = null

    /**
     * Example: with size 3, insertAt(1, x) moves the two items at 1..2 to 2..3, stores x at 1, and
     * size becomes 4. Inserting at size skips the copy.
     */
    fun insertAt(i: Int, item: Any?) {
        val oldSize = size
        val minCapacity = oldSize + 1
        if (elements.size < minCapacity) ensureCapacity(minCapacity)
        val array = elements
        if (i == oldSize) {
            array[i] = item
        } else {
            System.arraycopy(array, i, array, i + 1, oldSize - i)
            array[i] = item
        }
        size++
    }

    fun add(item: Any?) {
        val minCapacity = size + 1
        if (elements.size < minCapacity) ensureCapacity(minCapacity)
        elements[size++] = item
    }

    /**
     * Opens a gap of builder.size slots at i, then copies the other builder's first items into it.
     * An empty builder returns before any growth.
     */
    fun insertBuilder(i: Int, builder: ArrayBackedList) {
        val otherSize = builder.size
        if (otherSize == 0) return
        val minCapacity = this.size + otherSize
        if (elements.size < minCapacity) ensureCapacity(minCapacity)
        val array = elements
        if (i == this.size) {
            System.arraycopy(builder.elements, 0, array, this.size, otherSize)
        } else {
            System.arraycopy(array, i, array, i + otherSize, this.size - i)
            System.arraycopy(builder.elements, 0, array, i, otherSize)
        }
        this.size += otherSize
    }

    fun insertList(i: Int, list: List<Any?>) {
        if (list.isEmpty()) return
        val otherSize = list.size
        val minCapacity = this.size + otherSize
        if (elements.size < minCapacity) ensureCapacity(minCapacity)
        val array = elements
        if (i == this.size) {
            for (index in 0 until otherSize) {
                array[index + size] = list[index]
            }
        } else {
            System.arraycopy(array, i, array, i + otherSize, size - i)
            val it = list
            for (index in 0 until otherSize) {
                array[index + i] = it[index]
            }
        }
        this.size += otherSize
    }

    /**
     * Returns false and changes nothing for an empty collection. Otherwise the items land in the
     * collection's iteration order and it returns true.
     */
    fun insertCollection(i: Int, collection: Collection<Any?>): Boolean {
        if (collection.isEmpty()) return false
        val otherSize = collection.size
        val minCapacity = this.size + otherSize
        if (elements.size < minCapacity) ensureCapacity(minCapacity)
        val array = elements
        if (i == this.size) {
            collection.forEachIndexed { index, item ->
                array[index + size] = item
            }
        } else {
            System.arraycopy(array, i, array, i + otherSize, size - i)
            collection.forEachIndexed { index, item ->
                array[index + i] = item
            }
        }
        this.size += otherSize
        return true
    }

    /**
     * Builds the view once and returns the same instance on later calls.
     */
    fun asList(): List<Any?> {
        var listView = this.listView
        if (listView != null) return listView
        listView = ArrayBuilderView(this)
        this.listView = listView
        return listView
    }

    /**
     * Nulls only the live slots, so the array keeps no removed item referenced.
     */
    fun clear() {
        val array = elements
        for (i in 0 until size) {
            array[i] = null
        }
        this.size = 0
    }

    /**
     * Compares with ==, so a null element matches a null slot. With size 0 it returns false at
     * once.
     */
    operator fun contains(element: Any?): Boolean {
        val last = size - 1
        if (last >= 0) {
            var index = 0
            while (elements[index] != element) {
                if (index == last) return false
                index++
            }
            return true
        }
        return false
    }

    fun indexOf(element: Any?): Int {
        val array = elements
        for (index in 0 until size) {
            val obj = array[index]
            if (element == obj) {
                return index
            }
        }
        return -1
    }

    fun remove(element: Any?): Boolean {
        val index = indexOf(element)
        if (index >= 0) {
            removeAt(index)
            return true
        }
        return false
    }

    /**
     * Example: with size 4, removeAt(1) moves items 2..3 to 1..2, size becomes 3 and slot 3 is
     * nulled. Removing the last item needs no copy.
     */
    fun removeAt(index: Int): Any? {
        val array = elements
        val item = array[index]
        if (index != size - 1) {
            System.arraycopy(array, index + 1, array, index, this.size - (index + 1))
        }
        this.size--
        array[size] = null
        return item
    }

    /**
     * Removes [fromIndex, toIndex), and an empty or reversed range does nothing. Example: with
     * size 5, removeRange(1, 3) moves items 3..4 to 1..2, newSize is 3 and slots 3..4 are nulled.
     */
    fun removeRange(fromIndex: Int, toIndex: Int) {
        if (toIndex > fromIndex) {
            if (toIndex < size) {
                System.arraycopy(elements, toIndex, elements, fromIndex, size - toIndex)
            }
            val newSize = this.size - (toIndex - fromIndex)
            val cleared = elements
            val endW = size - 1
            if (newSize <= endW) {
                for (i in newSize..endW) {
                    cleared[i] = null
                }
            }
            this.size = newSize
        }
    }

    /**
     * Always allocates max(minCapacity, twice the old length) and copies the whole old array, so
     * callers check capacity first. Example: length 4 needing 5 grows to 8, and length 0 needing 1
     * grows to 1.
     */
    fun ensureCapacity(minCapacity: Int) {
        val old = elements
        val oldCapacity = old.size
        val newCapacity = maxOf(minCapacity, 2 * oldCapacity)
        val array = arrayOfNulls<Any?>(newCapacity)
        System.arraycopy(old, 0, array, 0, oldCapacity)
        this.elements = array
    }
}
