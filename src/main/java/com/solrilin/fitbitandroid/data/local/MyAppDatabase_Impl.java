/*
 * Room database over the single custom_portion table that supplies the schema open helper, a
 * tracker for that table, table clearing and one lazily built DAO, with no auto-migrations,
 * migration specs or DAO type converters.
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

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegateMarker;
import unnamed.MyAppDao;
import unnamed.SchemaOpenHelper;

public final class MyAppDatabase_Impl extends MyAppDatabase {
    public volatile MyAppDao _myAppDao;

    @Override
    protected final RoomOpenDelegateMarker createOpenDelegate() {
        return new SchemaOpenHelper(this);
    }

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        HashMap map = new HashMap<>(0);
        HashMap map1 = new HashMap<>(0);
        // With empty shadow-table and view maps, observers are told only of changes to
        // custom_portion.
        return new InvalidationTracker(this, map, map1, "custom_portion");
    }

    @Override
    public final void clearAllTables() {
        // false declares that custom_portion has no foreign keys to account for while clearing.
        performClear(false, "custom_portion");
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
        _typeConvertersMap.put(MyAppDao.class, Collections.EMPTY_LIST);
        return _typeConvertersMap;
    }

    @Override
    public final MyAppDao myAppDao() {
        if (_myAppDao != null) {
            return _myAppDao;
        } else {
            synchronized(this) {
                if(_myAppDao == null) {
                    // Built under the lock and published through the volatile field, so concurrent
                    // first callers all receive this one instance.
                    MyAppDao dao = new MyAppDao(this);
                    _myAppDao = dao;
                }
                return _myAppDao;
            }
        }
    }
}
