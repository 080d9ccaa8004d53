/*
 * Iterates a float array in order as a FloatIterator, advancing index on each nextFloat call.
 */
package unnamed

import java.util.NoSuchElementException
import kotlin.collections.FloatIterator

class FloatArrayIterator(val array: FloatArray) : FloatIterator() {
    var index: Int = 0

    public override fun hasNext(): Boolean {
        return this.index < this.array.size
    }

    public override fun nextFloat(): Float {
        return try {
            val floatArray = this.array
            val i = this.index
            this.index = i + 1
            floatArray[i]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Restores index to array.size, so hasNext stays false and repeated calls keep
            // throwing.
            this.index--
            throw NoSuchElementException(e.message)
        }
    }
}
