/*
 * Reads and writes a Room database's alarm tables: scheduled_alarms, keyed by request code;
 * custom_alarm_times; and the mode row of alarm_settings. One-shot reads and all writes run
 * through performSuspending, whose two flags mark reads as read-only and writes as transactional.
 * getAlarmMode and getAllAlarmTimes instead return flows from createFlow, which rerun their query
 * after the named table is written. Every reader fetches columns by position in its SELECT, so
 * changing a column list means changing the index reads with it.
 */
package unnamed

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.solrilin.fitbitandroid.data.local.entities.AlarmModeEntity
import com.solrilin.fitbitandroid.data.local.entities.AlarmTime
import com.solrilin.fitbitandroid.data.local.entities.ScheduledAlarm
import kotlinx.coroutines.flow.Flow

/**
 * The DAO of alarm_fitbit.db (interface and Room implementation in one, as R8 left it). The
 * queries are the ones MultiActionFunction runs for it (cases 1 to 5); writes bind their values.
 */
open class AlarmDao(val database: RoomDatabase) {

    /**
     * Builds the upsert for scheduled_alarms; its four placeholders are filled by bind in column
     * order.
     */
    private val scheduledAlarmAdapter = object : EntityInsertAdapter<ScheduledAlarm>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `scheduled_alarms` (`requestCode`,`scheduledTimeMillis`,`originalAlarmId`,`alarmType`) VALUES (?,?,?,?)"

        // Binding indices are 1-based and follow the column list in createQuery.
        override fun bind(statement: SQLiteStatement, entity: ScheduledAlarm) {
            statement.bindLong(1, entity.requestCode.toLong())
            statement.bindLong(2, entity.scheduledTimeMillis)
            val originalAlarmId = entity.originalAlarmId
            // A null originalAlarmId is stored as SQL NULL, which readScheduledAlarm turns back
            // into null.
            if (originalAlarmId == null) statement.bindNull(3) else statement.bindLong(3, originalAlarmId.toLong())
            statement.bindText(4, entity.alarmType)
        }
    }

    /** Every stored scheduled alarm. */
    suspend fun getAllScheduledAlarms(): List<ScheduledAlarm> = performSuspending(database, true, false) { connection ->
        connection.prepare("SELECT `scheduled_alarms`.`requestCode` AS `requestCode`, `scheduled_alarms`.`scheduledTimeMillis` AS `scheduledTimeMillis`, `scheduled_alarms`.`originalAlarmId` AS `originalAlarmId`, `scheduled_alarms`.`alarmType` AS `alarmType` FROM scheduled_alarms").use { stmt ->
            val result = ArrayList<ScheduledAlarm>()
            // Each step advances one row and returns false after the last, so an empty table
            // yields an empty list.
            while (stmt.step()) result.add(readScheduledAlarm(stmt))
            result
        }
    }

    /** The earliest scheduled alarm, or null when none is stored. */
    suspend fun getNextScheduledAlarm(): ScheduledAlarm? = performSuspending(database, true, false) { connection ->
        connection.prepare("SELECT `scheduled_alarms`.`requestCode` AS `requestCode`, `scheduled_alarms`.`scheduledTimeMillis` AS `scheduledTimeMillis`, `scheduled_alarms`.`originalAlarmId` AS `originalAlarmId`, `scheduled_alarms`.`alarmType` AS `alarmType` FROM scheduled_alarms ORDER BY scheduledTimeMillis ASC LIMIT 1").use { stmt ->
            if (stmt.step()) readScheduledAlarm(stmt) else null
        }
    }

    /** The stored alarm mode ("custom" or "interval"), re-emitted when alarm_settings changes. */
    fun getAlarmMode(): Flow<String?> = createFlow(database, false, arrayOf("alarm_settings")) { connection ->
        connection.prepare("SELECT mode FROM alarm_settings WHERE id = 'alarm_mode_fitbit_key'").use { stmt ->
            if (stmt.step() && !stmt.isNull(0)) stmt.getText(0) else null
        }
    }

    /** Enabled custom alarm times, by hour and then minute. */
    suspend fun getEnabledAlarmTimes(): List<AlarmTime> = performSuspending(database, true, false) { connection ->
        connection.prepare("SELECT `custom_alarm_times`.`id` AS `id`, `custom_alarm_times`.`hour` AS `hour`, `custom_alarm_times`.`minute` AS `minute`, `custom_alarm_times`.`isEnabled` AS `isEnabled` FROM custom_alarm_times WHERE isEnabled = 1 ORDER BY hour, minute").use { stmt ->
            val result = ArrayList<AlarmTime>()
            // Columns are id, hour, minute and isEnabled by index; isEnabled is stored as 0 or 1,
            // and any nonzero value reads as true.
            while (stmt.step()) {
                result.add(AlarmTime(stmt.getLong(0).toInt(), stmt.getLong(1).toInt(), stmt.getLong(2).toInt(), stmt.getLong(3).toInt() != 0))
            }
            result
        }
    }

    /** Inserts the alarm, replacing a stored one with the same request code. */
    suspend fun insertScheduledAlarm(alarm: ScheduledAlarm) {
        // OR REPLACE in the adapter's query makes a duplicate requestCode overwrite the old row
        // instead of failing.
        performSuspending(database, false, true) { connection -> scheduledAlarmAdapter.insert(connection, alarm) }
    }

    suspend fun deleteScheduledAlarm(requestCode: Int) {
        // Deleting a request code that is not stored changes no row and raises no error.
        performSuspending(database, false, true) { connection ->
            connection.prepare("DELETE FROM scheduled_alarms WHERE requestCode = ?").use { stmt ->
                stmt.bindLong(1, requestCode.toLong())
                // step executes the DELETE; the prepared statement does nothing until it is
                // stepped.
                stmt.step()
            }
        }
    }

    suspend fun deleteAllScheduledAlarms() {
        // One statement removes every row, inside a write transaction.
        performSuspending(database, false, true) { connection ->
            connection.prepare("DELETE FROM scheduled_alarms").use { it.step() }
        }
    }

    /** Every custom alarm time, by hour and then minute, re-emitted when the table changes. */
    fun getAllAlarmTimes(): Flow<List<AlarmTime>> = createFlow(database, false, arrayOf("custom_alarm_times")) { connection ->
        connection.prepare("SELECT `custom_alarm_times`.`id` AS `id`, `custom_alarm_times`.`hour` AS `hour`, `custom_alarm_times`.`minute` AS `minute`, `custom_alarm_times`.`isEnabled` AS `isEnabled` FROM custom_alarm_times ORDER BY hour, minute").use { stmt ->
            val result = ArrayList<AlarmTime>()
            // Same column order and boolean decoding as getEnabledAlarmTimes, without the
            // isEnabled filter or the ORDER BY change.
            while (stmt.step()) {
                result.add(AlarmTime(stmt.getLong(0).toInt(), stmt.getLong(1).toInt(), stmt.getLong(2).toInt(), stmt.getLong(3).toInt() != 0))
            }
            result
        }
    }

    /** Stores the mode row ("custom" or "interval"), replacing the stored one. */
    suspend fun insertAlarmMode(mode: AlarmModeEntity) {
        // getAlarmMode reads only the row whose id matches the key in its query, and its flow
        // reruns after this write to alarm_settings.
        performSuspending(database, false, true) { connection ->
            connection.prepare("INSERT OR REPLACE INTO `alarm_settings` (`id`,`mode`) VALUES (?,?)").use { stmt ->
                stmt.bindText(1, mode.id)
                stmt.bindText(2, mode.mode)
                stmt.step()
            }
        }
    }

    /** Inserts a custom time; id 0 takes the next autoincrement id, another id replaces that row. */
    suspend fun insertAlarmTime(alarmTime: AlarmTime) {
        // nullif turns a bound 0 into NULL; for example, AlarmTime(0, 7, 30, true) binds NULL, 7,
        // 30, 1, while id 5 binds 5 and overwrites row 5.
        performSuspending(database, false, true) { connection ->
            connection.prepare("INSERT OR REPLACE INTO `custom_alarm_times` (`id`,`hour`,`minute`,`isEnabled`) VALUES (nullif(?, 0),?,?,?)").use { stmt ->
                stmt.bindLong(1, alarmTime.id.toLong())
                stmt.bindLong(2, alarmTime.hour.toLong())
                stmt.bindLong(3, alarmTime.minute.toLong())
                // Stored as 1 or 0 to match the readers' nonzero check.
                stmt.bindLong(4, if (alarmTime.isEnabled) 1L else 0L)
                stmt.step()
            }
        }
    }

    suspend fun deleteAlarmTime(id: Int) {
        // An id that is not stored changes no row and raises no error.
        performSuspending(database, false, true) { connection ->
            connection.prepare("DELETE FROM custom_alarm_times WHERE id = ?").use { stmt ->
                stmt.bindLong(1, id.toLong())
                stmt.step()
            }
        }
    }

    /**
     * Reads columns 0 to 3 in the order both scheduled_alarms SELECTs use; the request code and
     * original id are narrowed from SQLite's 64-bit integers to Int.
     */
    private fun readScheduledAlarm(stmt: SQLiteStatement) = ScheduledAlarm(
        stmt.getLong(0).toInt(),
        stmt.getLong(1),
        if (stmt.isNull(2)) null else stmt.getLong(2).toInt(),
        stmt.getText(3),
    )
}
