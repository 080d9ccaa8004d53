/*
 * Room database over three alarm tables that supplies the schema open helper, an invalidation
 * tracker for those tables, table clearing and one lazily built alarm DAO, with no
 * auto-migrations, migration specs or DAO type converters.
 */
package com.solrilin.fitbitandroid.data.local;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AlarmDao;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegateMarker;
import unnamed.SchemaOpenHelper;

public final class AlarmDatabase_Impl extends AlarmDatabase {
    public volatile AlarmDao _alarmDao;

    @Override
    protected final RoomOpenDelegateMarker createOpenDelegate() {
        return new SchemaOpenHelper(this);
    }

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        HashMap map = new HashMap<>(0);
        HashMap map1 = new HashMap<>(0);
        // The two empty maps mean no shadow tables and no views; a table missing from the name
        // list would never notify observers of its changes.
        return new InvalidationTracker(this, map, map1, "custom_alarm_times", "scheduled_alarms", "alarm_settings");
    }

    @Override
    public final void clearAllTables() {
        // Clears the same three tables the tracker watches; false states they have no foreign keys
        // to account for.
        performClear(false, "custom_alarm_times", "scheduled_alarms", "alarm_settings");
    }

    @Override
    public final List getAutoMigrations(Map map) {
        return new ArrayList();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    protected final Map getRequiredTypeConverters() {
        HashMap _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(AlarmDao.class, Collections.EMPTY_LIST);
        return _typeConvertersMap;
    }

    @Override
    public final AlarmDao alarmDao() {
        // Lock-free once built; otherwise the volatile field and the recheck under synchronized
        // make concurrent first calls share one DAO.
        if (_alarmDao != null) {
            return _alarmDao;
        } else {
            synchronized(this) {
                if(_alarmDao == null) {
                    _alarmDao = new AlarmDao(this);
                }
                return _alarmDao;
            }
        }
    }
}
