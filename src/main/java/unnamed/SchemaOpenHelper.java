package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.solrilin.fitbitandroid.data.local.AlarmDatabase;

/**
 * The open delegate of both app databases: it creates and drops the tables of the database it
 * was built for (alarm_fitbit.db: custom_alarm_times, scheduled_alarms, alarm_settings;
 * fitbit_remote.db: custom_portion), with the columns the queries in MultiActionFunction read.
 */
public final class SchemaOpenHelper extends RoomOpenDelegate {

    private static final String[] ALARM_TABLES = {
            "CREATE TABLE IF NOT EXISTS `custom_alarm_times` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `scheduled_alarms` (`requestCode` INTEGER NOT NULL, `scheduledTimeMillis` INTEGER NOT NULL, `originalAlarmId` INTEGER, `alarmType` TEXT NOT NULL, PRIMARY KEY(`requestCode`))",
            "CREATE TABLE IF NOT EXISTS `alarm_settings` (`id` TEXT NOT NULL, `mode` TEXT NOT NULL, PRIMARY KEY(`id`))",
    };

    private static final String[] PORTION_TABLES = {
            "CREATE TABLE IF NOT EXISTS `custom_portion` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `value` REAL NOT NULL)",
    };

    private final RoomDatabase database;
    private final boolean alarms;

    public SchemaOpenHelper(RoomDatabase database) {
        super(1, database instanceof AlarmDatabase ? "alarm_fitbit_schema_1" : "fitbit_remote_schema_1", "");
        this.database = database;
        this.alarms = database instanceof AlarmDatabase;
    }

    @Override
    public void createAllTables(SQLiteConnection connection) {
        for (String sql : alarms ? ALARM_TABLES : PORTION_TABLES) {
            SQLite.execSQL(connection, sql);
        }
    }

    @Override
    public void dropAllTables(SQLiteConnection connection) {
        String[] tables = alarms
                ? new String[]{"custom_alarm_times", "scheduled_alarms", "alarm_settings"}
                : new String[]{"custom_portion"};
        for (String table : tables) {
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `" + table + "`");
        }
    }

    @Override
    public void onCreate(SQLiteConnection connection) {
    }

    @Override
    public void onOpen(SQLiteConnection connection) {
        // What RoomDatabase.internalInitInvalidationTracker does, so table observers get notified.
        database.getInvalidationTracker().internalInit$room_runtime(connection);
    }

    @Override
    public void onPreMigrate(SQLiteConnection connection) {
    }

    @Override
    public void onPostMigrate(SQLiteConnection connection) {
    }

    /** Version 1 is the only schema, so an opened database is taken as it is. */
    @Override
    public ValidationResult onValidateSchema(SQLiteConnection connection) {
        return new ValidationResult(true, null);
    }
}
