package com.moloco.sdk.acm.db;

import androidx.room.RoomDatabase;

/** Stand-in (a Room statement of the work database under a shrunk name, not in the tree): only constructed by its caller. */
public class e_2 {
    public final RoomDatabase database;
    public final int kind;

    public e_2(RoomDatabase database, int kind) {
        this.database = database;
        this.kind = kind;
    }
}
