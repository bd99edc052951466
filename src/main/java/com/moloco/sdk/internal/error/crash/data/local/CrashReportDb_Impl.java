/*
 * Room database implementation for the crash_reports table. createOpenHelper wraps a
 * RoomOpenHelper around the configured SQLite factory, and createInvalidationTracker watches only
 * crash_reports. getReportDao lazily builds one ActionRequest bound to this database, and the
 * callables in this package reach the database again through that DAO's database field.
 */
package com.moloco.sdk.internal.error.crash.data.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.moloco.sdk.acm.db.DbOpenDelegate;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CrashReportDb_Impl extends CrashReportDb {
    /**
     * Volatile so that a DAO written inside the synchronized block in getReportDao is seen by
     * threads that take the unlocked fast path.
     */
    public volatile ActionRequest _reportDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        RoomOpenHelper callback = new RoomOpenHelper(
                config,
                new DbOpenDelegate(this, 1),
                "547f3eceacee21c07afe841edb491b6d",
                "985845ad8db718101749b9b7ff800353");
        SupportSQLiteOpenHelper.Configuration helperConfig = new SupportSQLiteOpenHelper.Configuration(
                config.context,
                config.name,
                callback,
                false,
                false);
        return config.sqliteOpenHelperFactory.create(helperConfig);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so there are no shadow tables or views and the tracker reports
        // changes for crash_reports alone.
        HashMap<String, String> shadowsMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> viewsMap = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, shadowsMap, viewsMap, "crash_reports");
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> map = new HashMap<Class<?>, List<Class<?>>>();
        // ActionRequest is registered with an empty converter list, so Room requires no type
        // converters for it.
        map.put(ActionRequest.class, Collections.EMPTY_LIST);
        return map;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        return Arrays.<Migration>asList();
    }

    @Override
    public final ActionRequest getReportDao() {
        if (_reportDao != null) {
            return _reportDao;
        }
        synchronized (this) {
            // Second check under the lock: if two threads both pass the first null test, only the
            // first to enter creates the DAO and the other returns that same instance.
            if (_reportDao == null) {
                _reportDao = new ActionRequest(this);
            }
            return _reportDao;
        }
    }
}
