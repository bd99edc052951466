package com.moloco.sdk.acm.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.moloco.sdk.internal.error.crash.data.local.BaseLayer;

/**
 * Stand-in (a Room entity insertion adapter of the ad SDK, not in the tree) under its shrunk name: a the statement acquired,
 * f a row bound to it, d the statement released. Kind 1 inserts crash_reports rows (a zero id lets SQLite assign one); the
 * other kinds (the work database's) are only constructed by their callers.
 */
public class d_2 extends EntityInsertionAdapter<Object> {
    public final int kind;

    public d_2(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        return "INSERT OR ABORT INTO `crash_reports` (`id`,`event_id`,`report_json`,`crash_app_version`,`reporting_url`,"
                + "`crash_timestamp_ms`,`attempt_count`,`not_before_ms`,`created_at_ms`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        BaseLayer row = (BaseLayer) entity;
        statement.bindLong(1, row.id);
        bindText(statement, 2, row.eventId);
        bindText(statement, 3, row.reportJson);
        bindText(statement, 4, row.crashAppVersion);
        bindText(statement, 5, row.reportingUrl);
        statement.bindLong(6, row.timestampMs);
        statement.bindLong(7, row.attemptCount);
        statement.bindLong(8, row.notBeforeMs);
        statement.bindLong(9, row.createdAtMs);
    }

    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    public SupportSQLiteStatement a() {
        return acquire();
    }

    public void f(SupportSQLiteStatement statement, Object entity) {
        bind(statement, entity);
    }

    public void d(SupportSQLiteStatement statement) {
        release(statement);
    }
}
