package com.google.android.gms.internal.ads;

/** Stand-in for a shrunk constants holder of the ads SDK that no jar has: the field the settings updater reads. */
public final class v30 {
    public static int f0;

    private v30() {
    }
}
