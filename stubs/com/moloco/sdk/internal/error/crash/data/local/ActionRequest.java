package com.moloco.sdk.internal.error.crash.data.local;

import androidx.room.RoomDatabase;

/** Stand-in (the Moloco SDK's crash report access object, not in the tree): the database it reads and writes and its row insertion adapter. */
public class ActionRequest {
    public final RoomDatabase database;
    public final com.moloco.sdk.acm.db.d_2 insertAdapter;

    public ActionRequest(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new com.moloco.sdk.acm.db.d_2(database, 1);
    }
}
