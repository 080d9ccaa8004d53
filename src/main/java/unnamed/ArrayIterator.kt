/*
 * Serves one of seven sources through a single iterator. The constructor used records a kind code,
 * and hasNext and next switch on it to cast the source back and read from it. A shared position
 * field holds progress: it counts up from zero for arrays and the indexed collection, but down
 * from the element count for an ElementBuffer. Primitive arrays yield each value wrapped in a
 * Boxed type, and remove throws for every kind.
 */
package unnamed

/**
 * A read-only [Iterator] over an array or an indexed source; [kind] tells which one [source] is.
 */

class ArrayIterator<out T> : MutableIterator<T>, IteratorMarker {
    /**
     * Codes 0 to 6 match the constructors in order: object array, ElementBuffer,
     * IndexedCollection, then byte, int, long and short arrays.
     */
    val kind: Int
    val source: Any
    constructor(array: Array<out T>) {
        this.kind = 0
        this.source = array
    }
    constructor(collection: ElementBuffer) {
        this.kind = 1
        // The position initializer runs before this body, so the start value here is the count
        // rather than zero.
        this.position = collection.count
        this.source = collection
    }
    constructor(collection: IndexedCollection<T>) {
        this.kind = 2
        this.source = collection
    }
    constructor(array: ByteArray) {
        this.kind = 3
        this.source = array
    }
    constructor(array: IntArray) {
        this.kind = 4
        this.source = array
    }
    constructor(array: LongArray) {
        this.kind = 5
        this.source = array
    }
    constructor(array: ShortArray) {
        this.kind = 6
        this.source = array
    }

    var position = 0

    override fun hasNext(): Boolean {
        return when (kind) {
        0 -> position < (source as Array<*>).size
        // Counts down to zero, so an empty buffer reports no elements at once.
        1 -> position > 0
        2 -> position < (source as IndexedCollection<*>).length()
        3 -> position < (source as ByteArray).size
        4 -> position < (source as IntArray).size
        5 -> position < (source as LongArray).size
        else -> position < (source as ShortArray).size
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun next(): T {
        if (kind == 0) {
            try {
                return (source as Array<T>)[position++]
            } catch (e: ArrayIndexOutOfBoundsException) {
                position--
                throw NoSuchElementException(e.message)
            }
        }

        if (kind == 1) {
            // With count 3, position goes 3, 2, 1 and reads indices 0, 1, 2; at 0 hasNext ends the
            // walk.
            val list = source as ElementBuffer
            // Walks the elements from the first one while the remaining count goes down.
            return list.elements[list.count - position--] as T
        }

        if (kind == 2) {
            // No bounds check here; what happens past length() is left to valueAt.
            return (source as IndexedCollection<T>).valueAt(position++)
        }

        if (kind == 3) {
            // Checks first, so position does not move once the array is exhausted.
            if (position >= (source as ByteArray).size) throw NoSuchElementException(position.toString())
            return (source as ByteArray)[position++].let { BoxedByte(it) } as T
        } else if (kind == 4) {
            if (position >= (source as IntArray).size) throw NoSuchElementException(position.toString())
            return (source as IntArray)[position++].let { BoxedInt(it) } as T
        } else if (kind == 5) {
            if (position >= (source as LongArray).size) throw NoSuchElementException(position.toString())
            return (source as LongArray)[position++].let { BoxedLong(it) } as T
        }

        if (position >= (source as ShortArray).size) throw NoSuchElementException(position.toString())
        return (source as ShortArray)[position++].let { BoxedShort(it) } as T
    }

    override fun remove(): Unit = when (kind) {
        0 -> throw UnsupportedOperationException("Operation is not supported for read-only collection")
        1 -> throw UnsupportedOperationException("Operation is not supported for read-only collection")
        2 -> throw UnsupportedOperationException("Operation is not supported for read-only collection")
        3 -> throw UnsupportedOperationException("Operation is not supported for read-only collection")
        4 -> throw UnsupportedOperationException("Operation is not supported for read-only collection")
        5 -> throw UnsupportedOperationException("Operation is not supported for read-only collection")
        else -> throw UnsupportedOperationException("Operation is not supported for read-only collection")
            }
}
