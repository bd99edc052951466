package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's bundled media player stream helper under its shrunk name (not served). */
public final class x3_2 {
    private x3_2() {
    }

    /** The big-endian int of the four bytes at position. */
    public static int K(int position, byte[] data) {
        return (data[position] & 0xFF) << 24 | (data[position + 1] & 0xFF) << 16 | (data[position + 2] & 0xFF) << 8 | data[position + 3] & 0xFF;
    }
}
