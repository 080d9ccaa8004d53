/*
 * Reads and writes the custom_portion table through Room's connection API: getAllCustomPortions
 * maps every row to a CustomPortionDBO, and insertCustomPortion hands one entity to the insert
 * adapter, which binds its three fields in column order.
 */
package unnamed

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.solrilin.fitbitandroid.data.local.entities.CustomPortionDBO

/**
 * The DAO of fitbit_remote.db: the user's custom water portions. The read is the query of
 * MultiActionFunction case 22; an id of 0 lets SQLite pick a new one.
 */
open class MyAppDao(val database: RoomDatabase) {

    /**
     * INSERT OR REPLACE means an entity whose id already exists overwrites that row instead of
     * failing.
     */
    private val customPortionAdapter = object : EntityInsertAdapter<CustomPortionDBO>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `custom_portion` (`id`,`name`,`value`) VALUES (nullif(?, 0),?,?)"

        override fun bind(statement: SQLiteStatement, entity: CustomPortionDBO) {
            statement.bindLong(1, entity.id.toLong())
            val name = entity.name
            // A null name is bound as SQL NULL, matching the isNull check on read.
            if (name == null) statement.bindNull(2) else statement.bindText(2, name)
            statement.bindDouble(3, entity.value.toDouble())
        }
    }

    /**
     * Runs read-only and outside a transaction; an empty table gives an empty list.
     */
    suspend fun getAllCustomPortions(): List<CustomPortionDBO> = performSuspending(database, true, false) { connection ->
        connection.prepare("SELECT `custom_portion`.`id` AS `id`, `custom_portion`.`name` AS `name`, `custom_portion`.`value` AS `value` FROM custom_portion").use { stmt ->
            val result = ArrayList<CustomPortionDBO>()
            while (stmt.step()) {
                result.add(CustomPortionDBO(stmt.getLong(0).toInt(), if (stmt.isNull(1)) null else stmt.getText(1), stmt.getDouble(2).toFloat()))
            }
            result
        }
    }

    suspend fun insertCustomPortion(portion: CustomPortionDBO) {
        // Runs writable and inside a transaction.
        performSuspending(database, false, true) { connection -> customPortionAdapter.insert(connection, portion) }
    }
}
