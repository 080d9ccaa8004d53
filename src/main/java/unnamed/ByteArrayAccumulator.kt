/*
 * A growable byte buffer whose first count bytes are the live data; buffer must be assigned before
 * any method is called.
 */
package unnamed

class ByteArrayAccumulator : PrimitiveBuffer() {
    lateinit var buffer: ByteArray
    @JvmField
    var count = 0
    override fun toByteArray(): Any {
        return buffer.copyOf(count)
    }

    /**
     * Doubles the array, or jumps straight to minCapacity when doubling is too small: size 8 with
     * minCapacity 10 gives 16, and with 20 gives 20.
     */
    override fun ensureCapacity(minCapacity: Int) {
        if (buffer.size < minCapacity) {
            val newSize = buffer.size * 2
            buffer = buffer.copyOf(if (minCapacity < newSize) newSize else minCapacity)
        }
    }

    override fun size(): Int {
        return count
    }
}
