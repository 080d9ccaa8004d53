/*
 * Wraps another SourceFactory so that each source it creates is an OffsetSource shifted by offset.
 * Two factories are equal when both their source and offset match.
 */
package unnamed

class OffsetSourceFactory(source: BasicSourceFactory, val offset: Long) : SourceFactory {
    val source: SourceFactory = source

    override fun create(timer: FrameTimer): SourceResult {
        val q = source.create(timer)

        return OffsetSource(q, offset)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is OffsetSourceFactory) {
            return false
        }
        return other.offset == offset && other.source == source
    }

    override fun hashCode(): Int = source.hashCode() * 31 + offset.hashCode()
}
