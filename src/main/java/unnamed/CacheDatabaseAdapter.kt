/*
 * Gives one class several roles, chosen by the integer type that each constructor sets, with
 * quadDb and quadName holding the objects for that role. As a SQLite store of cached-file
 * metadata, createTable must run first, since it writes the table name into quadName that
 * loadMetadata, deleteAll and updateEntry then read. The other roles are whitespace-skipping
 * word-boundary search over text, a per-class serializer cache, digest-based cache keys, an
 * immutable map snapshot, element-array removal, work-dependency queries and call decoration. Each
 * method casts the fields to the types its role needs, so calling a method that belongs to another
 * role fails on the cast.
 */
package unnamed

import android.content.ContentValues
import android.database.SQLException
import android.graphics.drawable.BitmapDrawable
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.work.impl.WorkDatabase_Impl
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.lang.reflect.Type
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

/**
 * Multi-purpose holder whose [type] decides what [quadDb] and [quadName] contain
 * and which of its members are meaningful.
 */
class CacheDatabaseAdapter : TextSegmentFinder, SerializerCache, ResponseCallAdapter, AttributeContext,
    GroupTraceProvider, ResourceFileEncoder {
    /**
     * Set once by the constructor that ran, and read again only by toString.
     */
    @JvmField
    val type: Int

    @JvmField
    var quadDb: Any? = null

    @JvmField
    var quadName: Any? = null

    /**
     * Stores the given values as they are, with no checks, so the caller must pair the type with
     * matching field contents.
     */
    constructor(type: Int, quadDb: Any?, quadName: Any?) {
        this.type = type
        this.quadDb = quadDb
        this.quadName = quadName
    }

    /**
     * Type 0 keeps the work database that findWorkIdsDependingOn queries, with an insert adapter
     * built on that same database.
     */
    constructor(database: WorkDatabase_Impl) {
        type = 0
        quadDb = database
        quadName = EntityInsertAdapter(database, 0)
    }

    /**
     * Type 10 starts an empty map for getUnmodifiableMap, and type 14 sets up the bounded cache of
     * 1000 and the pool of 10 used by getCacheKey. Type 15 leaves both fields null. Any other
     * value gets a 512-byte in-memory stream in quadDb with a DataOutputStream over it in
     * quadName, so data written through quadName builds up in quadDb.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            10 -> quadDb = HashMap<Any?, Any?>()
            14 -> {
                quadDb = BoundedCache(1000L)
                quadName = ObjectPools.threadSafe(10, PoolFactory(23))
            }
            15 -> {}
            else -> {
                val stream = ByteArrayOutputStream(512)
                quadDb = stream
                quadName = DataOutputStream(stream)
            }
        }
    }

    /**
     * Type 5, which removeAt also uses for its result, so every new instance gets its own 16 empty
     * slots.
     */
    constructor(items: Array<Element?>) {
        type = 5
        quadDb = items
        quadName = arrayOfNulls<ElementSlot>(16)
    }

    /**
     * Only the local context must be non-null; defaults may be null. writeValue goes only to the
     * local context.
     */
    constructor(local: AttributeContext?, defaults: AttributeContext?) {
        type = 7
        ArgChecks.notNull(local, "HTTP context")
        quadDb = local
        quadName = defaults
    }

    /**
     * Type 1 leaves quadName null until createTable stores the table name in it.
     */
    constructor(databaseHelper: DatabaseHelper?) {
        type = 1
        quadDb = databaseHelper
    }

    /**
     * Type 4 keeps the compute function and the concurrent map that getSerializer fills.
     */
    constructor(compute: (KClass<*>) -> KSerializer<*>?) {
        type = 4
        quadDb = compute
        quadName = ConcurrentHashMap<Any, Any>()
    }

    /**
     * The adapter argument is not stored; only the fragment and its container are kept.
     */
    constructor(adapter: PagerFragmentAdapter?, fragment: Fragment?, container: FrameLayout?) {
        type = 9
        quadDb = fragment
        quadName = container
    }

    override fun writeValue(value: Any?, str: String?) {
        (quadDb as AttributeContext).writeValue(value, str)
    }

    /**
     * Walks back one boundary at a time and stops at the first boundary whose preceding character
     * is not whitespace. For example, if the iterator reports 4 and then 2 in "ab  cd", then at 4
     * the character at 3 is a space, and at 2 the character at 1 is 'b', so 2 is returned.
     */
    override fun findPrevNonWhitespace(from: Int): Int {
        var index = from
        do {
            index = (quadName as WordBoundaryIterator).previousBoundary(index)
            // Boundary 0 counts as no result, because there is no character before it to test.
            if (index == -1 || index == 0) {
                return -1
            }
        } while (Character.isWhitespace((quadDb as CharSequence)[index - 1]))
        return index
    }

    override fun getType(): Type {
        return quadDb as Type
    }

    /**
     * Stops at the first boundary whose own character is not whitespace. Reaching the text length
     * returns -1, which also keeps text[index] in range.
     */
    override fun findNextNonWhitespace(from: Int): Int {
        val text = quadDb as CharSequence
        var index = from
        do {
            index = (quadName as WordBoundaryIterator).nextBoundary(index)
            if (index == -1 || index == text.length) {
                return -1
            }
        } while (Character.isWhitespace(text[index]))
        return index
    }

    /**
     * Takes the merged list from the wrapped provider without a group. If the reader has a parent
     * (index 0 or more), the traces collected at that parent's slot are put in front of the list.
     * A negative parent returns the wrapped list unchanged.
     */
    override fun getMergedList(group: Int?): List<Any?> {
        val list = (quadDb as GroupTraceProvider).getMergedList(null)
        val reader = quadName as GroupCursor
        val parent = reader.parent
        if (parent < 0) {
            return list
        }
        return (GroupTraces.collect(reader, group, parent, reader.slotIndex(parent, reader.groups))
                as Collection<Any?>) + list
    }

    /**
     * Unlike findPrevNonWhitespace, boundary 0 is accepted, and the character tested is the one at
     * the boundary, not the one before it.
     */
    override fun findPrevNonWhitespaceNoEnd(from: Int): Int {
        var index = from
        do {
            index = (quadName as WordBoundaryIterator).previousBoundary(index)
            if (index == -1) {
                return -1
            }
        } while (Character.isWhitespace((quadDb as CharSequence)[index]))
        return index
    }

    /**
     * Returns the constant 2 whatever the options.
     */
    override fun getCharacteristics(options: EncodeOptions?): Int {
        return 2
    }

    /**
     * Unlike findNextNonWhitespace, the end of the text is accepted, and the character tested is
     * the one before the boundary.
     */
    override fun findNextNonWhitespaceNoEnd(from: Int): Int {
        var index = from
        do {
            index = (quadName as WordBoundaryIterator).nextBoundary(index)
            if (index == -1) {
                return -1
            }
        } while (Character.isWhitespace((quadDb as CharSequence)[index - 1]))
        return index
    }

    @Suppress("UNCHECKED_CAST")
    override fun getSerializer(key: KClass<*>): KSerializer<*>? {
        // The cache is keyed by the Java class of the key.
        val cache = quadName as ConcurrentHashMap<Any, Any>
        val keyClass = ClassMappings.javaClassOf(key)
        var entry = cache[keyClass]
        if (entry == null) {
            // Two threads that miss at the same time may both run the compute function.
            // putIfAbsent keeps the first entry stored, and the loser adopts it, so all callers
            // share one entry. A null serializer is cached too, because it is wrapped in an entry.
            entry = SerializerCacheEntry((quadDb as (KClass<*>) -> KSerializer<*>?).invoke(key))
            val existing = cache.putIfAbsent(keyClass, entry)
            if (existing != null) {
                entry = existing
            }
        }
        return (entry as SerializerCacheEntry).serializer
    }

    override fun encode(value: Any?, file: File?, options: EncodeOptions?): Boolean {
        val resource = value as ResourceHolder
        val encoder = quadName as BitmapFileEncoder
        // Takes the bitmap out of the drawable held by the resource. It is wrapped with the store
        // from quadDb, and the encoder in quadName writes it to the file.
        val bitmap = (resource.get() as BitmapDrawable).bitmap
        val pool = quadDb as BitmapStore
        return encoder.encode(BitmapHolder(pool, bitmap), file, options)
    }

    override fun decorate(call: RemoteCall?): Any? {
        // With no executor, the call is returned as it is. Otherwise the call is wrapped so that
        // the executor is passed along with it.
        val executor = quadName as Executor?
        if (executor == null) {
            return call
        }
        return ExecutorCallback(executor, call)
    }

    @Throws(CacheDatabaseException::class)
    fun loadMetadata(): HashMap<String, CacheEntryMetadata> {
        try {
            val tableName = quadName as String
            // Columns are requested in COLUMNS order, so indexes 0, 1 and 2 below are name, length
            // and last_touch_timestamp. The cursor is closed by use, even on failure.
            val cursor = (quadDb as DatabaseHelper).readableDatabase.query(
                tableName, COLUMNS, null, null,
                null, null, null
            )
            return cursor.use { c ->
                val metadata = HashMap<String, CacheEntryMetadata>(c.count)
                while (c.moveToNext()) {
                    val name = c.getString(0)!!
                    val length = c.getLong(1)
                    val lastTouchTimestamp = c.getLong(2)
                    // Rows are keyed by name, which createTable declares as the primary key, so no
                    // row overwrites another.
                    metadata[name] = CacheEntryMetadata(length, lastTouchTimestamp)
                }
                metadata
            }
        } catch (e: SQLException) {
            // Database errors reach callers only as CacheDatabaseException.
            throw CacheDatabaseException(e, 0)
        }
    }

    /**
     * Lists the ids of the work specs that name uuid as their prerequisite. The list is empty when
     * there are none.
     */
    fun findWorkIdsDependingOn(uuid: String?): ArrayList<String?> {
        val query = SqlQuery.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
        query.bindString(1, uuid)
        val database: BaseDatabase = quadDb as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        val cursor = DbUtils.query(database, query)
        try {
            val workIdsDependingOn = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                workIdsDependingOn.add(cursor.getString(0))
            }
            return workIdsDependingOn
        } finally {
            cursor.close()
            // The cursor is closed and the pooled query released even if reading fails.
            query.release()
        }
    }

    /** Returns the hex-encoded digest of [key], caching it for later lookups. */
    fun getCacheKey(key: DigestInput): String? {
        val cache = quadDb as BoundedCache
        var safeKey: String?
        synchronized(cache) {
            safeKey = cache.get(key) as String?
        }
        // The cache lock is not held while hashing, so concurrent misses on the same key may each
        // compute the digest. Because they all store an equal string, the result is the same.
        if (safeKey == null) {
            val pool = quadName as ObjectPool
            val container = pool.acquire() as DigestContainer
            try {
                key.updateDigest(container.messageDigest)
                val digest = container.messageDigest.digest()
                val chars = HexUtil.SHA_256_CHARS
                // The hex buffer is shared by all callers, so it stays locked until it has been
                // copied into a new String.
                synchronized(chars) {
                    for (i in digest.indices) {
                        val value = digest[i].toInt()
                        val index = i * 2
                        val hexChars = HexUtil.HEX_CHARS
                        // Each byte gives two characters, high nibble first. Byte 0x3A (58) gives
                        // indexes 3 and 10; byte -1 gives indexes 15 and 15, because of the 0xff
                        // mask.
                        chars[index] = hexChars[(value and 0xff) ushr 4]
                        chars[index + 1] = hexChars[value and 0xf]
                    }
                    safeKey = String(chars)
                }
            } finally {
                pool.release(container)
            }
        }
        // Hits are put back into the cache too, with the same value.
        synchronized(cache) {
            cache.put(key, safeKey)
            return safeKey
        }
    }

    @Synchronized
    fun getUnmodifiableMap(): Map<*, *> {
        // Copies the map only on the first call and returns that same snapshot after that, so
        // later changes to the map in quadDb do not show. @Synchronized ensures only one snapshot
        // is made.
        if (quadName == null) {
            quadName = Collections.unmodifiableMap(HashMap(quadDb as HashMap<*, *>))
        }
        return quadName as Map<*, *>
    }

    @Throws(CacheDatabaseException::class)
    fun createTable(uid: Long) {
        val helper = quadDb as DatabaseHelper
        try {
            val hexUid = java.lang.Long.toHexString(uid)
            // The name comes from the uid in hex. For example, uid 255 gives the suffix "ff", and
            // a negative uid gives 16 hex digits. The name is stored even when the table is not
            // rebuilt.
            quadName = "ExoPlayerCacheFileMetadata$hexUid"
            // The table is only rebuilt when its stored version is out of date.
            if (TableVersions.getVersion(helper.readableDatabase, 2, hexUid) != 1) {
                val database = helper.writableDatabase
                // The version record, the drop and the create commit together or not at all. If
                // any step throws, endTransaction runs without success and rolls everything back.
                // A rebuild discards all existing rows.
                database.beginTransactionNonExclusive()
                try {
                    TableVersions.setVersion(database, 2, hexUid)
                    database.execSQL("DROP TABLE IF EXISTS $quadName")
                    database.execSQL(
                        "CREATE TABLE " + quadName +
                                " (name TEXT PRIMARY KEY NOT NULL,length INTEGER NOT NULL,last_touch_timestamp INTEGER NOT NULL)"
                    )
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }
        } catch (e: SQLException) {
            throw CacheDatabaseException(e, 0)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun removeAt(index: Int): CacheDatabaseAdapter {
        val source = quadDb as Array<Element?>
        val size = source.size
        // Builds a new instance and leaves the source array unchanged. For example, [a, b, c] with
        // index 1 gives [a, c]. An index at or past the end throws.
        if (index >= size) {
            throw IndexOutOfBoundsException()
        }
        val result = arrayOfNulls<Element>(size - 1)
        var resultOffset = 0
        for (i in 0 until size) {
            if (i != index) {
                result[resultOffset] = source[i]
                resultOffset++
            }
        }
        return CacheDatabaseAdapter(result)
    }

    @Throws(CacheDatabaseException::class)
    fun deleteAll(names: Set<String>) {
        val tableName = quadName as String
        try {
            val sqLiteDatabase =
                (quadDb as DatabaseHelper).writableDatabase
            // All deletes commit as one transaction. Names with no row are no-ops, and an empty
            // set commits nothing.
            sqLiteDatabase.beginTransactionNonExclusive()
            try {
                for (name in names) {
                    sqLiteDatabase.delete(
                        tableName, "name = ?",
                        arrayOf(name)
                    )
                }
                sqLiteDatabase.setTransactionSuccessful()
            } finally {
                sqLiteDatabase.endTransaction()
            }
        } catch (e: SQLException) {
            throw CacheDatabaseException(e, 0)
        }
    }

    @Throws(CacheDatabaseException::class)
    fun updateEntry(name: String?, length: Long, lastTouchTimestamp: Long) {
        val tableName = quadName as String
        try {
            val sqLiteDatabase =
                (quadDb as DatabaseHelper).writableDatabase
            val values = ContentValues()
            values.put("name", name)
            values.put("length", length)
            values.put("last_touch_timestamp", lastTouchTimestamp)
            // Replace inserts the row, or overwrites the row that has the same name primary key.
            sqLiteDatabase.replaceOrThrow(tableName, null, values)
        } catch (e: SQLException) {
            throw CacheDatabaseException(e, 0)
        }
    }

    override fun toString(): String {
        return when (type) {
            // Type 7 shows both contexts; every other type uses the default Object text.
            7 -> "[local: " + quadDb + "defaults: " + quadName + "]"
            else -> super.toString()
        }
    }

    companion object {
        @JvmField
        val COLUMNS = arrayOf("name", "length", "last_touch_timestamp")
    }
}
