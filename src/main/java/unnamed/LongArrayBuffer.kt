/*
 * Growable long storage where count marks the valid prefix of data. data must be assigned before
 * use.
 */
package unnamed

class LongArrayBuffer : PrimitiveBuffer() {
    lateinit var data: LongArray
    var count: Int = 0

    override fun size(): Int = count

    override fun ensureCapacity(capacity: Int) {
        if (data.size < capacity) {
            val newCapacity =
                data.size.let { oldCapacity ->
                    val newCapacity = oldCapacity * 2
                    // Capacity 4 with a request of 5 grows to 8, and a request of 20 grows to 20.
                    if (capacity < newCapacity) newCapacity else capacity
                }
            data = data.copyOf(newCapacity)
        }
    }

    override fun toArray(): Any = data.copyOf(count)
}
