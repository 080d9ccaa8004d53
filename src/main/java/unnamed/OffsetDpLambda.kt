/*
 * Returns an offset whose x is offsetDp rounded and whose y is zero, whatever density is passed.
 */
package unnamed

internal class OffsetDpLambda(private val offsetDp: Float) : (ScopeContext) -> PackedOffset {
    override fun invoke(density: ScopeContext): PackedOffset {
        return PackedOffset(PackedRange.pack(MathUtils.round(offsetDp), 0))
    }
}
