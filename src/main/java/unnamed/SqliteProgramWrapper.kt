/*
 * Adapts an SQLiteProgram to ProgramBinder by forwarding each bind and close to the wrapped
 * delegate.
 */
package unnamed

import android.database.sqlite.SQLiteProgram

open class SqliteProgramWrapper(
    @JvmField val delegate: SQLiteProgram,
) : ProgramBinder {
    final override fun bindNull(index: Int) = delegate.bindNull(index)
    final override fun bindLong(index: Int, value: Long) = delegate.bindLong(index, value)
    /**
     * The interface takes the value before the index, so the arguments are swapped for the
     * delegate.
     */
    final override fun bindDouble(value: Double, index: Int) = delegate.bindDouble(index, value)
    final override fun bindString(index: Int, value: String) = delegate.bindString(index, value)
    final override fun bindBlob(index: Int, value: ByteArray) = delegate.bindBlob(index, value)
    final override fun close() = delegate.close()
}
