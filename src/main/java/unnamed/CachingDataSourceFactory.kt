/*
 * Holds loosely typed fields that createDataSource casts into a CachingReader, plus a list-diff
 * check that reads two item arrays from the same offset. Each field must hold the expected type
 * before either method runs, or the casts throw.
 */
package unnamed

import java.util.Objects

class CachingDataSourceFactory : DataReaderFactory {
    var upstreamFactory: Any? = null
    var offset: Int = 0
    var cacheSource: Any? = null
    var skipCache: Boolean = false
    var alternateSource: Any? = null
    var firstFactory: Any? = null

    /**
     * Both indexes are shifted by offset. For example, with offset 2, oldIndex 0 compares items[2]
     * of the two arrays. Items that are equal, or only of the same class, count as the same item.
     */
    fun areItemsTheSame(oldIndex: Int, newIndex: Int): Boolean {
        val oldItem = (this.upstreamFactory as ItemArray).items[oldIndex + this.offset] as ListItem
        val newItem = (this.alternateSource as ItemArray).items[this.offset + newIndex] as ListItem
        return oldItem == newItem || oldItem.javaClass == newItem.javaClass
    }

    override fun createDataSource(): DataReader {
        val f = this.firstFactory as CacheWriteFactory?
        val cacheWriteSource: DataReader? = f?.createDataSource()
        val offset = this.offset
        val cache = this.cacheSource as CacheStore
        var sink: CacheSink? = null
        // A sink is built only when caching is not skipped and a write source exists. The cache
        // from alternateSource wins over cacheSource.
        if (!this.skipCache && cacheWriteSource != null) {
            val sinkConfig = this.alternateSource as SinkConfig?
            sink = if (sinkConfig != null) {
                CacheSink(Objects.requireNonNull(sinkConfig.cache as CacheStore?))
            } else {
                CacheSink(cache)
            }
        }
        return CachingReader(cache, cacheWriteSource, (this.upstreamFactory as UpstreamFactory).createDataSource(), sink, offset)
    }
}
