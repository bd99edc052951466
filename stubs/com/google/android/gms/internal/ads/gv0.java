package com.google.android.gms.internal.ads;

/** Stand-in (the ads SDK's internals under a shrunk name no jar has): a the log tag of the offline signals, b their bytes. */
public final class gv0 {
    public static final String a = "OfflineSignals";
    public static byte[] b;

    private gv0() {}
}
