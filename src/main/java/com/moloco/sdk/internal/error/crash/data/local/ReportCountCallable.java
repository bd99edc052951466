/*
 * Runs the ActionRequest's countStatement inside a transaction, binding timestampMs first and
 * status second, and returns the number of rows the statement changed as an Integer.
 */
package com.moloco.sdk.internal.error.crash.data.local;

import androidx.room.SharedSQLiteStatement;

import com.moloco.sdk.acm.db.DbStatement;

import java.util.concurrent.Callable;

public final class ReportCountCallable implements Callable {

    public final ActionRequest database;
    public final long timestampMs;
    public final int status;

    public ReportCountCallable(ActionRequest database, long timestampMs, int status) {
        this.database = database;
        this.timestampMs = timestampMs;
        this.status = status;
    }

    @Override
    public final Object call() {
        SharedSQLiteStatement stmtHolder = (DbStatement) database.countStatement;
        androidx.sqlite.db.SupportSQLiteStatement stmt = stmtHolder.acquire();
        stmt.bindLong(1, timestampMs);
        stmt.bindLong(2, status);
        CrashReportDb_Impl db = (CrashReportDb_Impl) database.database;
        db.beginTransaction();
        try {
            // executeUpdateDelete gives the affected-row count, so two matching rows yield Integer
            // 2; if it throws, nothing is returned and the transaction is rolled back.
            Integer result = Integer.valueOf(stmt.executeUpdateDelete());
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
            stmtHolder.release(stmt);
        }
    }
}
