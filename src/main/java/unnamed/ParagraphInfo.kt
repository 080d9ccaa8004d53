package unnamed

data class ParagraphInfo(
    val paragraph: TextParagraph,
    val startIndex: Int,
    val endIndex: Int,
    val startLineIndex: Int,
    val endLineIndex: Int,
    val top: Float,
    val bottom: Float,
) {
    /**
     * Shifts both ends of the packed range [offset] by [startIndex]. When [mapped] is set and
     * [offset] equals [TextSpan.zero], that value is returned unchanged.
     */
    fun mapOffset(offset: Long, mapped: Boolean): Long {
        if (mapped) {
            val zero = TextSpan.zero
            if (TextSpan.equalsPacked(offset, zero)) {
                return zero
            }
        }

        // The high 32 bits hold the start and the low 32 bits the end. E.g. (2,5) with startIndex
        // 10 becomes (12,15).
        return TextSpanFactory.of(
            (offset shr 32).toInt() + startIndex,
            (offset and 0xffffffffL).toInt() + startIndex
        )
    }

    /**
     * Clamps into the paragraph, then makes the offset local. E.g. startIndex 10, endIndex 20, off
     * 25 gives 10.
     */
    fun coerceIndexInRange(off: Int): Int = RangeUtils.coerceIn(off, startIndex, endIndex) - startIndex

    /**
     * Translate the [bounds] by -[top] along the y axis.
     */
    fun translateUp(bounds: Bounds): Bounds {
        val dy = -top
        // Packs x = 0 in the high 32 bits and the raw bits of dy in the low 32 bits.
        return bounds.translate((0.0f.toRawBits().toLong() shl 32) or (dy.toRawBits().toLong() and 0xffffffffL))
    }

    /**
     * Translate the [bounds] by [top] along the y axis.
     */
    fun translateDown(bounds: Bounds): Bounds {
        return bounds.translate((0.0f.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xffffffffL))
    }
}
