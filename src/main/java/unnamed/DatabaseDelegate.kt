/*
 * Base for database lifecycle hooks that subclasses implement, plus a bit-flag set and static
 * helpers. Flags are an Int bit mask extended with OR. Kind decides whether toString prints the
 * flags as four characters or the default object text. The companion deletes a database's files
 * from disk and unpacks bytes from an Int.
 */
package unnamed

import android.database.sqlite.SQLiteDatabase
import java.io.File

abstract class DatabaseDelegate(
    var flags: Int,
    val kind: Int,
) {
    /**
     * Defaults to no flags and kind 1, which selects the default toString.
     */
    constructor() : this(0, 1)

    abstract fun onBeforeOpen(db: WrappedDatabase)

    abstract fun onOpen(db: WrappedDatabase)

    abstract fun onCorruption(db: WrappedDatabase)

    abstract fun onCreate(db: WrappedDatabase)

    abstract fun onConfigure(db: WrappedDatabase)

    abstract fun onUpgrade(db: WrappedDatabase, oldVersion: Int, newVersion: Int)

    abstract fun onDowngrade(db: WrappedDatabase, oldVersion: Int, newVersion: Int)

    abstract fun validateSchema(db: WrappedDatabase): SchemaValidationResult

    /**
     * Does nothing unless overridden; it is the only hook with a default body.
     */
    open fun onPreMigrate(db: WrappedDatabase) {}

    abstract fun onDestroy()

    fun hasFlag(flag: Int): Boolean {
        // True only when every bit of flag is set. With flags 0b0110, hasFlag(0b0010) is true but
        // hasFlag(0b0011) is false, and hasFlag(0) is always true.
        return (flags and flag) == flag
    }

    fun addFlags(flags: Int) {
        this.flags = this.flags or flags
    }

    override fun toString(): String {
        return when (kind) {
            0 -> formatFourBytes(flags)
            else -> super.toString()
        }
    }

    companion object {
        fun deleteDatabaseFile(fileName: String) {
            // Returns early when this call with ":memory:" holds; that SQLite name stands for no
            // file on disk.
            if (kotlin.text.c.l(fileName, ":memory:", true)) return
            // Trim surrounding whitespace; blank names are ignored.
            var start = 0
            var end = fileName.length - 1
            var endReached = false
            // Trace: for "  a " start moves to 2, then end moves from 3 to 2, so the trimmed text
            // is "a". For "" or "   " the trimmed text is empty.
            while (start <= end) {
                val isWhitespace = fileName[if (endReached) end else start] <= ' '
                if (!endReached) {
                    if (!isWhitespace) {
                        endReached = true
                    } else {
                        start += 1
                    }
                } else {
                    if (!isWhitespace) break
                    end -= 1
                }
            }
            // Only this emptiness check uses the trimmed text; the delete below gets the untrimmed
            // name.
            if (fileName.subSequence(start, end + 1).toString().isEmpty()) return
            try {
                // Android's deleteDatabase also removes the journal and WAL companion files. Any
                // exception it throws is swallowed.
                SQLiteDatabase.deleteDatabase(File(fileName))
            } catch (ignored: Exception) {
            }
        }

        // Renders the four bytes of the value as characters, high byte first.
        fun formatFourBytes(value: Int): String {
            // For 0x41424344 this gives "ABCD": each byte becomes the char with that code, from 0
            // to 255.
            return buildString {
                append(((value shr 24) and 255).toChar())
                append(((value shr 16) and 255).toChar())
                append(((value shr 8) and 255).toChar())
                append((value and 255).toChar())
            }
        }

        fun extractHighByte(value: Int): Int {
            // The shift keeps the sign bits, but the mask limits the result to 0..255, so -1 gives
            // 255.
            return (value shr 24) and 255
        }
    }
}
