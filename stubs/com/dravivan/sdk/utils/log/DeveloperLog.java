package com.dravivan.sdk.utils.log;

import android.util.Log;

/** Stand-in for the dravivan ad SDK's developer log (not in the tree): each level to the Android log. */
public final class DeveloperLog {
    private static final String TAG = "DeveloperLog";

    private DeveloperLog() {
    }

    public static void LogD(String message) {
        Log.d(TAG, message);
    }

    public static void LogD(String tag, String message) {
        Log.d(tag, message);
    }

    public static void LogW(String message) {
        Log.w(TAG, message);
    }

    public static void LogE(String message) {
        Log.e(TAG, message);
    }
}
