package com.google.android.gms.internal.ads;

/** Stand-in (the ads SDK's internals under a shrunk name no jar has): a the log tag of the offline signals. */
public final class gv0 {
    public static final String a = "OfflineSignals";

    private gv0() {}
}
