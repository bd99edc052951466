/*
 * Runs the ActionRequest's updateRangeStatement once inside a transaction, binding startMs then
 * endMs, and returns Unit however many rows changed.
 */
package com.moloco.sdk.internal.error.crash.data.local;

import androidx.room.SharedSQLiteStatement;

import com.moloco.sdk.acm.db.DbStatement;

import java.util.concurrent.Callable;

public final class ReportUpdateCallable implements Callable {

    public final ActionRequest database;
    public final long startMs;
    public final long endMs;

    public ReportUpdateCallable(ActionRequest database, long startMs, long endMs) {
        this.database = database;
        this.startMs = startMs;
        this.endMs = endMs;
    }

    @Override
    public final Object call() {
        SharedSQLiteStatement stmtHolder = (DbStatement) database.updateRangeStatement;
        androidx.sqlite.db.SupportSQLiteStatement stmt = stmtHolder.acquire();
        // Bind order follows the statement's placeholders: startMs goes to the first and endMs to
        // the second, so swapping the constructor arguments swaps them in the SQL too.
        stmt.bindLong(1, startMs);
        stmt.bindLong(2, endMs);
        CrashReportDb_Impl db = (CrashReportDb_Impl) database.database;
        // Rolled back unless stmt.executeUpdateDelete() returns normally, and the statement is released either way.
        db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            stmtHolder.release(stmt);
        }
        // The affected-row count from executeUpdateDelete is dropped.
        return kotlin.Unit.INSTANCE;
    }
}
