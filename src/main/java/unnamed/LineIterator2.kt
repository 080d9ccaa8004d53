/*
 * Yields the lines of the BufferedReader held in source, reading one ahead in hasNext and caching
 * it until next takes it.
 */
package unnamed

import java.io.BufferedReader

class LineIterator2(private val source: SourceSequence) : Iterator<String>, IteratorMarker {
    private var pendingLine: String? = null
    /**
     * Set once readLine returns null, so the reader is never read past its end.
     */
    private var endReached: Boolean = false

    override fun hasNext(): Boolean {
        if (pendingLine == null && !endReached) {
            pendingLine = (source.source as BufferedReader).readLine()
            if (pendingLine == null) {
                endReached = true
            }
        }
        return pendingLine != null
    }

    override fun next(): String {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        val line = pendingLine
        pendingLine = null
        return line!!
    }

}
