/*
 * Finds the segment after or before an offset by scanning a java.text.BreakIterator held in impl.
 * setSource must load the text first, so that currentText() and the iterator offsets agree.
 * followingRanges and precedingRanges then walk boundaries and return the pair built by rangeOf,
 * or null. Kind 0 takes any adjacent boundary pair, while other kinds require the span to begin on
 * a letter or digit and stop at a word end.
 */
package unnamed

import java.text.BreakIterator

// kind 0 steps over plain break boundaries; any other kind steps over words
public class TextSegmenter public constructor(val kind: Int) : SegmentationBase(0) {
    /**
     * Must be assigned before setSource or any range query, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var impl: BreakIterator
    /**
     * Stores the text in the base class and in the iterator, so the scans below see the same
     * string.
     */
    public fun setSource(text: String?) {
        when (kind) {
            0 -> {
                this.text = text
                impl.setText(text)
            }
            else -> {
                this.text = text
                impl.setText(text)
            }
        }
    }

    public override fun followingRanges(offset: Int): IntArray? {
        when (kind) {
            0 -> {
                if (currentText().isNotEmpty() && offset < currentText().length) {
                    // A negative offset is clamped to 0. An offset at or past the end has already
                    // returned null.
                    var start: Int = if (offset < 0) 0 else offset
                    do {
                        // With boundaries 0, 2, 3 and 5 and offset 1, position 1 fails isBoundary
                        // and following(1) gives 2. Position 2 passes and following(2) is 3, so
                        // the result is (2, 3).
                        if (impl.isBoundary(start)) {
                            val endOfSegment: Int = impl.following(start)
                            return if (endOfSegment == BreakIterator.DONE) null else rangeOf(start, endOfSegment)
                        }
                        start = impl.following(start)
                    } while (start != BreakIterator.DONE)
                }
                return null
            }
            else -> {
                if (currentText().isNotEmpty() && currentText().length > offset) {
                    var start: Int = if (offset < 0) 0 else offset
                    do {
                        // A match returns at once: the span is kept only if the next boundary is a
                        // word end, otherwise null, with no further search.
                        if (isWordChar(start) || (isWordChar(start) && (start == 0 || !isWordChar(start - 1)))) {
                            val endOfSegment: Int = impl.following(start)
                            return if (endOfSegment != BreakIterator.DONE && isWordEnd(endOfSegment)) rangeOf(start, endOfSegment) else null
                        }
                        start = impl.following(start)
                    } while (start != BreakIterator.DONE)
                }
                return null
            }
        }
    }

    public override fun precedingRanges(offset: Int): IntArray? {
        when (kind) {
            0 -> {
                if (currentText().isNotEmpty() && offset > 0) {
                    // An offset past the end is clamped to the text length so the iterator is not
                    // queried out of range.
                    var end: Int = if (offset > currentText().length) currentText().length else offset
                    do {
                        // With boundaries 0, 2, 3 and 5 and offset 4, preceding(4) gives 3.
                        // Position 3 passes and preceding(3) is 2, so the result is (2, 3).
                        if (impl.isBoundary(end)) {
                            val startOfSegment: Int = impl.preceding(end)
                            return if (startOfSegment == BreakIterator.DONE) null else rangeOf(startOfSegment, end)
                        }
                        end = impl.preceding(end)
                    } while (end != BreakIterator.DONE)
                }
                return null
            }
            else -> {
                if (currentText().isNotEmpty() && offset > 0) {
                    var end: Int = if (offset > currentText().length) currentText().length else offset
                    do {
                        if (end <= 0 || isWordChar(end - 1) || isWordEnd(end)) {
                            val startOfSegment: Int = impl.preceding(end)
                            // The start must be a word character with no word character just
                            // before it, so a span that begins mid-word yields null.
                            return if (startOfSegment != BreakIterator.DONE && isWordChar(startOfSegment) && (startOfSegment == 0 || !isWordChar(startOfSegment - 1))) rangeOf(startOfSegment, end) else null
                        }
                        end = impl.preceding(end)
                    } while (end != BreakIterator.DONE)
                }
                return null
            }
        }
    }

    /**
     * Offsets outside the text return false instead of throwing, so neighbours of the ends can be
     * probed freely.
     */
    fun isWordChar(off: Int): Boolean = when (off in 0 until currentText().length) {
        true -> Character.isLetterOrDigit(currentText().codePointAt(off))
        false -> false
    }

    /**
     * For "ab c", offset 2 is a word end because 'b' precedes a space, and offset 4 is one because
     * the text ends after 'c'.
     */
    fun isWordEnd(offset: Int): Boolean = when (offset > 0 && isWordChar(offset - 1)) {
        false -> false
        true -> when (offset != currentText().length) {
            true -> !isWordChar(offset)
            false -> true
        }
    }

    public companion object {
        /**
         * Shared holders for one segmenter per kind, both null until assigned.
         */
        var characterInstance: TextSegmenter? = null
        var wordInstance: TextSegmenter? = null
    }
}
