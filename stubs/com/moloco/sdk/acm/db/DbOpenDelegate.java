/*
 * Room schema of one crash_reports table at version 1: created and dropped by SQL; on open, a
 * CrashReportDb is handed the opened database.
 */
package com.moloco.sdk.acm.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** Stand-in (the Moloco SDK's Room schema delegate, not in the tree): kind 1 the crash report database's schema (the crash_reports table, version 1). */
public class DbOpenDelegate extends RoomOpenHelper.Delegate {
    private final RoomDatabase database;
    public final int kind;

    public DbOpenDelegate(RoomDatabase database, int kind) {
        super(1);
        this.database = database;
        this.kind = kind;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `crash_reports` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event_id` TEXT NOT NULL, "
                + "`report_json` TEXT NOT NULL, `crash_app_version` TEXT, `reporting_url` TEXT NOT NULL, `crash_timestamp_ms` INTEGER NOT NULL, "
                + "`attempt_count` INTEGER NOT NULL, `not_before_ms` INTEGER NOT NULL, `created_at_ms` INTEGER NOT NULL)");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `crash_reports`");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        if (database instanceof com.moloco.sdk.internal.error.crash.data.local.CrashReportDb) {
            ((com.moloco.sdk.internal.error.crash.data.local.CrashReportDb) database).onOpened(db);
        }
    }
}
