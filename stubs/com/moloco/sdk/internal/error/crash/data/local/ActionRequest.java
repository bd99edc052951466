package com.moloco.sdk.internal.error.crash.data.local;

import androidx.room.RoomDatabase;

import com.moloco.sdk.acm.db.DbStatement;

/**
 * Stand-in (the Moloco SDK's crash report access object, not in the tree): the database it reads and writes, its row
 * insertion adapter and the shared statements that the report callables run (a row deleted by id, the rows made before a
 * time, the rows made before a time that reached a number of attempts, a row's next attempt time).
 */
public class ActionRequest {
    public final RoomDatabase database;
    public final com.moloco.sdk.acm.db.d_2 insertAdapter;
    public final DbStatement deleteStatement;
    public final DbStatement deleteOlderStatement;
    public final DbStatement countStatement;
    public final DbStatement updateRangeStatement;

    public ActionRequest(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new com.moloco.sdk.acm.db.d_2(database, 1);
        this.deleteStatement = new DbStatement(database, "DELETE FROM crash_reports WHERE id = ?");
        this.deleteOlderStatement = new DbStatement(database, "DELETE FROM crash_reports WHERE created_at_ms < ?");
        this.countStatement = new DbStatement(database, "DELETE FROM crash_reports WHERE created_at_ms < ? AND attempt_count >= ?");
        this.updateRangeStatement = new DbStatement(database, "UPDATE crash_reports SET not_before_ms = ? WHERE id = ?");
    }
}
