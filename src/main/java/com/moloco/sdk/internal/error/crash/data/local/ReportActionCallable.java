/*
 * Runs one crash-report action chosen by the action code. Codes 0 and 1 treat owner as an
 * ActionRequest and run its deleteOlderStatement or deleteStatement, with timestampMs bound as the
 * first parameter, inside a database transaction. Any other code treats owner as an n_2 and hands
 * a Bundle to its k.l call.
 */
package com.moloco.sdk.internal.error.crash.data.local;

import android.os.Bundle;

import androidx.room.SharedSQLiteStatement;

import com.moloco.sdk.acm.db.DbStatement;

import java.util.concurrent.Callable;

import firebase.n_2;

public final class ReportActionCallable implements Callable {

    public final int action;
    /**
     * Its runtime type must match the action code: ActionRequest for codes 0 and 1, n_2 for any
     * other code, or the cast in call throws ClassCastException.
     */
    public final Object owner;
    public final long timestampMs;

    public ReportActionCallable(Object owner, long timestampMs, int action) {
        this.action = action;
        this.owner = owner;
        this.timestampMs = timestampMs;
    }

    @Override
    public final Object call() {
        switch (action) {
            case 0: {
                SharedSQLiteStatement stmtHolder = (DbStatement) ((ActionRequest) owner).deleteOlderStatement;
                androidx.sqlite.db.SupportSQLiteStatement stmt = stmtHolder.acquire();
                stmt.bindLong(1, timestampMs);
                CrashReportDb_Impl db = (CrashReportDb_Impl) ((ActionRequest) owner).database;
                db.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    db.setTransactionSuccessful();
                } finally {
                    // Ending the transaction before releasing lets the shared statement go back to
                    // its holder even if the delete throws; when setTransactionSuccessful is not
                    // reached, the delete is rolled back.
                    db.endTransaction();
                    stmtHolder.release(stmt);
                }
                // The delete actions return Unit, while the default action returns null.
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                SharedSQLiteStatement stmtHolder = (DbStatement) ((ActionRequest) owner).deleteStatement;
                androidx.sqlite.db.SupportSQLiteStatement stmt = stmtHolder.acquire();
                // Same flow as code 0; only the statement taken from the ActionRequest differs.
                stmt.bindLong(1, timestampMs);
                CrashReportDb_Impl db = (CrashReportDb_Impl) ((ActionRequest) owner).database;
                db.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                    stmtHolder.release(stmt);
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // Reports a fatal event together with its timestamp.
                Bundle params = new Bundle();
                params.putInt("fatal", 1);
                params.putLong("timestamp", timestampMs);
                ((n_2) owner).k.l(params);
                return null;
            }
        }
    }
}
