/*
 * Reads crash report rows from a prepared Room query and maps each row into a BaseLayer built from
 * nine column values. Mode 0 returns one BaseLayer or null, and any other mode returns an
 * ArrayList of all rows. Both paths look up the same nine columns by name, then close the cursor
 * and release the query in finally, so the query must not be used again after call returns.
 */
package com.moloco.sdk.internal.error.crash.data.local;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ReportQueryCallable implements Callable {

    /**
     * 0 selects the single-row path; every other value, negatives included, selects the list path.
     */
    public final int queryMode;
    public final ActionRequest database;
    /**
     * Owned by this callable: call releases it when it is done.
     */
    public final RoomSQLiteQuery statement;

    public ReportQueryCallable(ActionRequest database, RoomSQLiteQuery statement, int queryMode) {
        this.queryMode = queryMode;
        this.database = database;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        int colIdx0, colIdx1, colIdx2, colIdx3, colIdx4, colIdx5, colIdx6, colIdx7, colIdx8;
        Object result;
        Cursor cursor;
        CrashReportDb_Impl db;
        RoomSQLiteQuery query;

        // Mode 0 reads the first matching report, any other mode reads all matching reports.
        if (queryMode != 0) {
            db = (CrashReportDb_Impl) database.database;
            query = statement;
            {
                // Null means no cancellation signal, so the query cannot be cancelled once
                // started.
                cursor = db.query(query, null);
                try {
                    // Despite its name this holds the row count, used only as the list's initial
                    // capacity.
                    int colCount = cursor.getCount();
                    // Each lookup throws IllegalArgumentException if the result lacks that column,
                    // so the query must select all nine names.
                    colIdx0 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    colIdx1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "event_id");
                    colIdx2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "report_json");
                    colIdx3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "crash_app_version");
                    colIdx4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "reporting_url");
                    colIdx5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "crash_timestamp_ms");
                    colIdx6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "attempt_count");
                    colIdx7 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "not_before_ms");
                    colIdx8 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "created_at_ms");
                    ArrayList list = new ArrayList(colCount);
                    // The column indices found before the loop are reused for every row.
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(colIdx0);
                        // The four text columns may be SQL NULL and then map to null; the numeric
                        // columns are read with no null check.
                        String eventId = cursor.isNull(colIdx1) ? null : cursor.getString(colIdx1);
                        String reportJson = cursor.isNull(colIdx2) ? null : cursor.getString(colIdx2);
                        String crashAppVersion = cursor.isNull(colIdx3) ? null : cursor.getString(colIdx3);
                        String reportingUrl = cursor.isNull(colIdx4) ? null : cursor.getString(colIdx4);
                        long timestampMs = cursor.getLong(colIdx5);
                        int attemptCount = cursor.getInt(colIdx6);
                        long notBeforeMs = cursor.getLong(colIdx7);
                        long createdAtMs = cursor.getLong(colIdx8);
                        // Argument order must match the BaseLayer constructor; swapping two longs
                        // such as timestampMs and notBeforeMs would still compile and put the
                        // values in the wrong fields.
                        com.moloco.sdk.internal.error.crash.data.local.BaseLayer entry =
                                new com.moloco.sdk.internal.error.crash.data.local.BaseLayer(
                                        id, eventId, reportJson, crashAppVersion, reportingUrl,
                                        timestampMs, attemptCount, notBeforeMs, createdAtMs);
                        list.add(entry);
                    }
                    // A query with no matching rows yields an empty list, never null.
                    result = list;
                    return result;
                } finally {
                    // Runs on success and on a thrown exception alike, so the cursor is closed and
                    // the query released either way.
                    cursor.close();
                    query.release();
                }
            }
        } else {
            db = (CrashReportDb_Impl) database.database;
            query = statement;
            cursor = db.query(query, null);
            try {
                colIdx0 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                colIdx1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "event_id");
                colIdx2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "report_json");
                colIdx3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "crash_app_version");
                colIdx4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "reporting_url");
                colIdx5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "crash_timestamp_ms");
                colIdx6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "attempt_count");
                colIdx7 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "not_before_ms");
                colIdx8 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "created_at_ms");
                Object entry;
                // Only the first row is read: with two matching rows the second is ignored, and
                // with none the result is null.
                if (cursor.moveToFirst()) {
                    long id = cursor.getLong(colIdx0);
                    String eventId = cursor.isNull(colIdx1) ? null : cursor.getString(colIdx1);
                    String reportJson = cursor.isNull(colIdx2) ? null : cursor.getString(colIdx2);
                    String crashAppVersion = cursor.isNull(colIdx3) ? null : cursor.getString(colIdx3);
                    String reportingUrl = cursor.isNull(colIdx4) ? null : cursor.getString(colIdx4);
                    long timestampMs = cursor.getLong(colIdx5);
                    int attemptCount = cursor.getInt(colIdx6);
                    long notBeforeMs = cursor.getLong(colIdx7);
                    long createdAtMs = cursor.getLong(colIdx8);
                    entry = new com.moloco.sdk.internal.error.crash.data.local.BaseLayer(
                            id, eventId, reportJson, crashAppVersion, reportingUrl,
                            timestampMs, attemptCount, notBeforeMs, createdAtMs);
                } else {
                    entry = null;
                }
                return entry;
            } finally {
                // Same cleanup as the list path, on both return and exception.
                cursor.close();
                query.release();
            }
        }
    }
}
