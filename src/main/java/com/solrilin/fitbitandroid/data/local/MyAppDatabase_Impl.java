package com.solrilin.fitbitandroid.data.local;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.InitCheck;
import unnamed.OpenHelperFactory;
import unnamed.SchemaOpenHelper;
import unnamed.SchemaSpec;
import unnamed.VersionHolder;

/**
 * Database covering the single table named in d(). The DAO is built lazily and shared.
 */
public final class MyAppDatabase_Impl extends MyAppDatabase {
    public volatile OpenHelperFactory _myAppDao;

    @Override
    public final SchemaSpec e() {
        return new SchemaOpenHelper(this);
    }

    @Override
    public final InitCheck d() {
        HashMap map = new HashMap<>(0);
        HashMap map1 = new HashMap<>(0);
        return new InitCheck(this, map, map1, "custom_portion");
    }

    @Override
    public final List g(LinkedHashMap map) {
        return new ArrayList();
    }

    @Override
    public final Set j() {
        return new HashSet();
    }

    @Override
    public final Map k() {
        HashMap _typeConvertersMap = new HashMap<>();
        // Keyed by the DAO class. Its empty list adds no entries for it.
        _typeConvertersMap.put(OpenHelperFactory.class, Collections.EMPTY_LIST);
        return _typeConvertersMap;
    }

    @Override
    public final OpenHelperFactory myAppDao() {
        // Lock-free fast path. The field is volatile, so a DAO built on another thread is seen
        // fully set up.
        if (_myAppDao != null) {
            return _myAppDao;
        } else {
            // Locks on the database and checks again, so concurrent first calls build only one
            // DAO.
            synchronized(this) {
                if(_myAppDao == null) {
                    OpenHelperFactory dao = new OpenHelperFactory();
                    dao.database = this;
                    dao.versionHolder = new VersionHolder(3);
                    // The DAO is fully set up before it is written to the volatile field, so no
                    // thread sees it without its database or holder.
                    _myAppDao = dao;
                }
                return _myAppDao;
            }
        }
    }
}
