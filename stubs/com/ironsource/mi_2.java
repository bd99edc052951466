package com.ironsource;

import android.util.Log;

/** Stand-in for an ad SDK's shrunk log helper (not served): logs a message with the value it is about. */
public final class mi_2 {
    private mi_2() {
    }

    public static void o(Object value, String message) {
        Log.w("PathParser", message + value);
    }
}
