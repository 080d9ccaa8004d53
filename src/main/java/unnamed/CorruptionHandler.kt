/*
 * Deletes the files of a corrupted SQLite database. A database that is already closed loses only
 * its main file. An open one is first asked for its attached databases and then closed, and every
 * listed file is deleted. If that list could not be read, only the main path is deleted.
 */
package unnamed

import android.database.DatabaseErrorHandler
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.util.Pair
import java.io.IOException

class CorruptionHandler(
    val delegate: DatabaseDelegate,
    val connectionFactory: DatabaseWrapperFactory,
) : DatabaseErrorHandler {
    override fun onCorruption(database: SQLiteDatabase) {
        val wrapper = wrapDatabase(connectionFactory, database)
        if (!wrapper.database.isOpen) {
            DatabaseDelegate.deleteDatabaseFile(wrapper.database.path ?: return)
            return
        }
        // Stays null when the query throws, which sends the finally block to deleting only the
        // main path.
        var attachedDbs: List<Pair<String, String>>? = null
        try {
            try {
                attachedDbs = wrapper.database.attachedDbs
            } catch (ignored: SQLiteException) {
            }
            try {
                wrapper.close()
            } catch (ignored: IOException) {
            }
        } finally {
            // Each pair holds a database name and its file path, so second is the path. Because
            // this runs in finally, the files are deleted even if closing fails with an unexpected
            // exception.
            if (attachedDbs != null) {
                attachedDbs.forEach { DatabaseDelegate.deleteDatabaseFile(it.second) }
            } else {
                DatabaseDelegate.deleteDatabaseFile(wrapper.database.path ?: return)
            }
        }
    }
}
