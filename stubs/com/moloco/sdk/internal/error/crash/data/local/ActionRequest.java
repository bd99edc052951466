package com.moloco.sdk.internal.error.crash.data.local;

import androidx.room.RoomDatabase;

/** Stand-in (the Moloco SDK's crash report access object, not in the tree): the database it reads and writes. */
public class ActionRequest {
    public final RoomDatabase database;

    public ActionRequest(RoomDatabase database) {
        this.database = database;
    }
}
