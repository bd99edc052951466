package com.moloco.sdk.acm.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** Stand-in (a Room shared statement of the ad SDK's databases, not in the tree): one statement, its values bound by the caller. */
public class DbStatement extends SharedSQLiteStatement {
    private final String sql;

    public DbStatement(RoomDatabase database, String sql) {
        super(database);
        this.sql = sql;
    }

    @Override
    protected String createQuery() {
        return sql;
    }
}
