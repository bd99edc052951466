package com.google.android.gms.internal.ads;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/** Stand-in for the ads SDK's offline signals statistics (a shrunk name no jar has): rows of offline_signal_statistics. */
public final class ci1 {
    private static final String[] NAMES = {"failed_requests", "total_requests", "last_successful_request_time", "completed_requests"};

    /** A statistic's value, 0 when it has none. */
    public static int C(SQLiteDatabase database, int statistic) {
        Cursor cursor = S(database, statistic);
        try {
            return cursor.moveToNext() ? cursor.getInt(cursor.getColumnIndexOrThrow("value")) : 0;
        } finally {
            cursor.close();
        }
    }

    /** The row of a statistic. */
    public static Cursor S(SQLiteDatabase database, int statistic) {
        return database.query("offline_signal_statistics", new String[]{"value"}, "statistic_name = ?",
                new String[]{NAMES[statistic]}, null, null, null);
    }

    /** Sets a statistic back to 0. */
    public static void W(SQLiteDatabase database, String name) {
        android.content.ContentValues values = new android.content.ContentValues();
        values.put("value", 0);
        database.update("offline_signal_statistics", values, "statistic_name = ?", new String[]{name});
    }

    /** ads: the audio manager the video state reads. */
    public static android.media.AudioManager c;

    /** internals: a warning to the log (ComponentHolder's wake lock). */
    public static void G(String message) {
        android.util.Log.w("Ads", message);
    }
}
