/*
 * Draws one paragraph's share of a text selection into a shared outline path. The overall start
 * and end are clamped to this paragraph, the layout produces the selection shape, the shape is
 * shifted down by the paragraph's top padding and by the line's top, and the result is appended to
 * builder.outlinePath.
 */
package unnamed

import android.graphics.Matrix
import android.graphics.Path

/**
 * A lambda that appends the selection path of the paragraph range from [start]
 * until [end] into the path of [builder].
 */
class SelectionPathDrawer(
    val builder: OutlineBuilder,
    val start: Int,
    val end: Int
) : (ParagraphInfo) -> Unit {

    override fun invoke(line: ParagraphInfo) {
        val paragraph = line.paragraph
        // Global offsets become offsets local to this paragraph, so a range that crosses several
        // paragraphs draws only its own part here.
        val currentStart = line.coerceIndexInRange(start)
        val currentEnd = line.coerceIndexInRange(end)
        val text = paragraph.paragraph

        // Requires 0 <= start <= end <= text length; any other case goes to RangeChecks.fail.
        if (currentStart !in 0..currentEnd || currentEnd > text.length) {
            RangeChecks.fail(
                "start($currentStart) or end($currentEnd) is out of range [0.." +
                    text.length +
                    "], or start > end!"
            )
        }

        val path: Path = Path()
        val paragraphIntrinsics = paragraph.paragraphIntrinsics
        paragraphIntrinsics.layout.getSelectionPath(currentStart, currentEnd, path)

        // The layout's path does not include top padding, so a padding of 8 moves a non-empty path
        // down by 8.
        val paragraphOffsetY = if (paragraphIntrinsics.topPadding == 0) {
            0f
        } else {
            paragraphIntrinsics.topPadding.toFloat()
        }

        if (paragraphOffsetY != 0f && !path.isEmpty) {
            path.offset(0f, paragraphOffsetY)
        }

        // x and y packed into one long, x in the high 32 bits
        val pathOffset = (0f.toRawBits().toLong() shl 32) or (line.top.toRawBits().toLong() and 0xffffffffL)
        // Unpacking gives a translation of (0, line.top); for example, a top of 40f moves the path
        // down 40 pixels to the paragraph's place in the whole text.
        val m = Matrix().apply {
            setTranslate(
                Float.fromBits((pathOffset shr 32).toInt()),
                Float.fromBits((pathOffset and 0xffffffffL).toInt())
            )
        }
        path.transform(m)
        // Appends without a further offset, so several invocations build up one outline.
        builder.outlinePath.addPath(path, Float.fromBits(0), Float.fromBits(0))
    }
}
