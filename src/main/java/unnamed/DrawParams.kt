/*
 * Bundles the density, layout direction, canvas and packed size of a draw pass into a value
 * compared by all four fields.
 */
package unnamed

internal class DrawParams {

    /**
     * All three lateinit fields must be set before equals, hashCode or toString, or Kotlin throws
     * on access.
     */
    lateinit var density: ScopeContext
    lateinit var layoutDirection: LayoutDirectionKind
    lateinit var canvas: Canvas2
    var size: Long = 0L

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DrawParams) return false

        if (density != other.density) return false
        if (layoutDirection != other.layoutDirection) return false
        if (canvas != other.canvas) return false
        // Size is a packed Long, compared and printed through SizeUtils.
        return SizeUtils.sizeEquals(size, other.size)
    }

    override fun hashCode(): Int {
        var result = density.hashCode()
        result = 31 * result + layoutDirection.hashCode()
        result = 31 * result + canvas.hashCode()
        result = 31 * result + size.hashCode()
        return result
    }

    override fun toString() = "DrawParams(" +
            "density=$density, " +
            "layoutDirection=$layoutDirection, " +
            "canvas=$canvas, " +
            "size=${SizeUtils.toSizeString(size)}" +
            ")"
}
