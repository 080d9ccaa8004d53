/*
 * Holds an immutable copy of a Rect's four edges. Because the values are copied Ints, later
 * changes to the source Rect do not affect it. toRect builds a new Rect, while equals, hashCode
 * and toString all work on the four values.
 */
package unnamed

import android.graphics.Rect

class RectBounds(rect: Rect) {
    val left = rect.left
    val top = rect.top
    val right = rect.right
    val bottom = rect.bottom

    fun toRect(): Rect = Rect(left, top, right, bottom)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The check requires the exact class, so an instance of a subclass never compares equal.
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val bounds = other as RectBounds
        if (left != bounds.left) return false
        if (top != bounds.top) return false
        if (right != bounds.right) return false
        return bottom == bounds.bottom
    }

    override fun hashCode(): Int {
        // Combination of 4 elements
        var result = this.left
        // Worked example: (1, 2, 3, 4) gives ((1·31+2)·31+3)·31+4 = 31810; larger values wrap on
        // Int overflow.
        result = (result * 31) + this.top
        result = (result * 31) + this.right
        return (result * 31) + this.bottom
    }

    override fun toString(): String {
        // Worked example: edges 1, 2, 3, 4 print as "RectBounds { [1,2,3,4] }".
        val sb = java.lang.StringBuilder()
        sb.append(RectBounds::class.java.simpleName)
        sb.append(" { [")
        sb.append(this.left)
        sb.append(',')
        sb.append(this.top)
        sb.append(',')
        sb.append(this.right)
        sb.append(',')
        sb.append(this.bottom)
        sb.append("] }")
        return sb.toString()
    }
}
