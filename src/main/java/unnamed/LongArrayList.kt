/*
 * Keeps a growable list of primitive longs in a LongArray, with size counting the live slots;
 * equality, hashing and printing look only at those slots.
 */
package unnamed

class LongArrayList(initialCapacity: Int) {

    var elements = if (initialCapacity == 0) LongArray(0) else LongArray(initialCapacity)

    var size = 0

    fun add(value: Long) {
        val newSize = size + 1
        if (elements.size < newSize) {
            // The array grows by half again, but at least to the size needed: capacity 4 grows to
            // 6, and capacity 0 grows to 1.
            val newCapacity = maxOf(newSize, elements.size * 3 / 2)
            val newElements = elements.copyOf(newCapacity)
            elements = newElements
        }
        elements[size] = value
        size = newSize
    }

    override fun equals(other: Any?): Boolean {
        if (other !is LongArrayList) return false

        if (other.size != size) return false

        repeat(size) { i ->
            if (elements[i] != other.elements[i]) return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = 0
        // Sums 31 times each element's hash, so the result depends only on the live elements and
        // not on their order.
        repeat(size) { i ->
            result += 31 * elements[i].hashCode()
        }
        return result
    }

    override fun toString(): String {
        return elements.take(size).joinToString(", ", "[", "]") { "$it" }
    }
}
