/*
 * A function object whose kind chooses the action: kind 0 draws into a cache scope with a radius
 * derived from the size and a filter built from value, and any other kind records a cursor entry
 * carrying value.
 */
package unnamed

class DrawLambda(
    val value: Long,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = p1 as CacheScope
                val radius = SizeMath.minDimension(scope.context.size) / 2.0f
                val shape = ShapeBuilder.build(scope, radius)
                val filter = ColorFilterSpec(value, 5)
                return scope.drawWith(DrawBlock(radius, shape, filter, 0))
            }
            else -> {
                (p1 as RecordingScope).put(CursorHolder.handleKey, CursorEntry(CursorType.Cursor, value, 2, true))
                // Returning Unit gives callers a non-null result from this branch too.
                return Unit
            }
        }
    }
}
