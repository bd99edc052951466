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

    // ads: the activity tracker settings (zzg), the overlay opener (zzb), the main-thread helper (zzu) and the custom tabs binder (zzn)
    private static final com.google.android.gms.internal.ads.mi_2 SETTINGS = new com.google.android.gms.internal.ads.mi_2();
    private static final com.google.android.gms.internal.ads.om_2 TABS = new com.google.android.gms.internal.ads.om_2();

    public static com.google.android.gms.internal.ads.mi_2 zzg() {
        return SETTINGS;
    }

    public static Object zzb() {
        return REPORTER;
    }

    public static Object zzu() {
        return REPORTER;
    }

    public static com.google.android.gms.internal.ads.om_2 zzn() {
        return TABS;
    }

    public static ErrorReporter zzh() {
        return REPORTER;
    }
}
