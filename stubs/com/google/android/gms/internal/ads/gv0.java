package com.google.android.gms.internal.ads;

/** Stand-in (the ads SDK's internals under a shrunk name no jar has): a the log tag of the offline signals, b their bytes. */
public final class gv0 {
    public static final String a = "OfflineSignals";
    public static byte[] b;

    private gv0() {}

    /** internals: an MP4 brand's four characters. */
    public static String a(int brand) {
        return new String(new char[] {(char) ((brand >> 24) & 0xFF), (char) ((brand >> 16) & 0xFF), (char) ((brand >> 8) & 0xFF), (char) (brand & 0xFF)});
    }
}
