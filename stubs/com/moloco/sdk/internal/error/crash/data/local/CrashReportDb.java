package com.moloco.sdk.internal.error.crash.data.local;

import android.content.Context;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** Stand-in (the Moloco SDK's crash report database, not in the tree; the ad networks are not rebuilt): the Room database of the crash_reports table (its generated CrashReportDb_Impl is in the tree); b the shared instance, getInstance makes it, onOpened is Room's open step for its schema delegate. */
public abstract class CrashReportDb extends RoomDatabase {
    public static volatile CrashReportDb b;

    public abstract ActionRequest getReportDao();

    /** The opener that the Moloco service locator reads: open gives the shared instance. */
    public static final Opener instance = new Opener();

    public static final class Opener {
        public CrashReportDb open(Context context) {
            return getInstance(context);
        }
    }

    public ActionRequest dao() {
        return getReportDao();
    }

    public static CrashReportDb getInstance(Context context) {
        CrashReportDb database = b;
        if (database == null) {
            synchronized (CrashReportDb.class) {
                if (b == null) {
                    b = Room.databaseBuilder(context.getApplicationContext(), CrashReportDb.class, "moloco-crash-reports-db").build();
                }
                database = b;
            }
        }
        return database;
    }

    public void onOpened(SupportSQLiteDatabase database) {
        mDatabase = database;
        internalInitInvalidationTracker(database);
    }

    @Override
    public void clearAllTables() {
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `crash_reports`");
    }
}
