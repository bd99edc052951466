package com.google.android.gms.ads.internal;

import android.util.Log;

/** Stand-in for the ads SDK's service locator under this name (the ads SDK is not rebuilt): its clock and error reporter. */
public final class zzt {
    /** Reports an error under a tag. */
    public static final class ErrorReporter {
        public void d(String tag, Throwable error) {
            Log.w(tag, error);
        }

        /** ads: reports an error with its message. */
        public void e(String message, Throwable error) {
            Log.w("Ads", message, error);
        }
    }

    private static final ErrorReporter REPORTER = new ErrorReporter();

    /** The clock (the caller reads the system time). */
    public static Object zzk() {
        return new time.WallClock();
    }

    public static ErrorReporter zzh() {
        return REPORTER;
    }
}
