/*
 * Splits the text into page-sized ranges for a segment iterator. Line positions come from
 * layoutResult and the page height comes from the current bounds of node, so both lateinit fields
 * must be set before following or preceding is called. following runs forward from an offset, and
 * preceding runs back from one to the line one page height above. Empty text, an offset already at
 * the edge, or bounds that throw IllegalStateException all give null.
 */
package unnamed

/**
 * Moves through the text one page at a time, a page being the visible height of [node].
 */
class LayoutOffsetFinder(granularity: Int) : TextSegmentIterator(granularity) {
    lateinit var layoutResult: LayoutResult
    lateinit var node: AccessibilityNode

    override fun following(current: Int): IntArray? {
        if (currentText().length <= 0) {
            return null
        }
        if (current >= currentText().length) {
            return null
        }
        val pageHeight: Int
        try {
            val bounds = node.boundsInRoot()
            pageHeight = Math.round(bounds.bottom - bounds.top)
        } catch (e: IllegalStateException) {
            return null
        }
        val start = if (current <= 0) 0 else current
        val currentLine = layoutResult.getLineForOffset(start)
        val nextPageTop = layoutResult.multiParagraph.getLineTop(currentLine) + pageHeight
        val lastLineTop = layoutResult.multiParagraph.getLineTop(layoutResult.multiParagraph.lineCount - 1)
        val endLine = if (nextPageTop < lastLineTop) {
            layoutResult.multiParagraph.getLineForVerticalPosition(nextPageTop)
        } else {
            layoutResult.multiParagraph.lineCount
        }
        // lineEdgeIndex returns an inclusive index, so adding 1 makes the range end exclusive.
        return range(start, lineEdgeIndex(endLine - 1, directionEnd) + 1)
    }

    override fun preceding(current: Int): IntArray? {
        if (currentText().length <= 0) {
            return null
        }
        if (current <= 0) {
            return null
        }
        val pageHeight: Int
        try {
            val bounds = node.boundsInRoot()
            pageHeight = Math.round(bounds.bottom - bounds.top)
        } catch (e: IllegalStateException) {
            return null
        }
        val textLength = currentText().length
        val end = if (textLength <= current) textLength else current
        val currentLine = layoutResult.getLineForOffset(end)
        val previousPageTop = layoutResult.multiParagraph.getLineTop(currentLine) - pageHeight
        val startLine = if (previousPageTop > 0.0f) {
            layoutResult.multiParagraph.getLineForVerticalPosition(previousPageTop)
        } else {
            0
        }
        return range(
            lineEdgeIndex(if (end == currentText().length && startLine < currentLine) startLine + 1 else startLine, directionStart),
            end,
        )
    }

    // Start of the line when its paragraph runs against the given direction, else its last character
    fun lineEdgeIndex(lineNumber: Int, direction: TextFlowDirection): Int {
        val lineStart = layoutResult.getLineStart(lineNumber)
        if (direction != layoutResult.getParagraphDirection(lineStart)) {
            return layoutResult.getLineStart(lineNumber)
        }
        return layoutResult.getLineEnd(lineNumber, false) - 1
    }

    companion object {
        @JvmField
        var instance: LayoutOffsetFinder? = null

        @JvmField
        val directionStart: TextFlowDirection = TextFlowDirection.Rtl

        @JvmField
        val directionEnd: TextFlowDirection = TextFlowDirection.Ltr
    }
}
