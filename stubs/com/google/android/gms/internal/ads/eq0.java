package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's bundled media player byte reader under its shrunk name (not served): data a, position b,
 * limit c; big-endian reads.
 */
public final class eq0 {
    public byte[] a = new byte[0];
    public int b;
    public int c;

    public eq0() {
    }

    public eq0(int size) {
        a = new byte[size];
        c = size;
    }

    /** Makes room for limit bytes and reads from the start. */
    public void y(int limit) {
        if (a.length < limit) {
            a = new byte[limit];
        }
        b = 0;
        c = limit;
    }

    public void z(int limit, byte[] data) {
        a = data;
        b = 0;
        c = limit;
    }

    public int B() {
        return c - b;
    }

    public void E(int position) {
        b = position;
    }

    public void G(int count) {
        b += count;
    }

    public int K() {
        return a[b++] & 0xFF;
    }

    public int L() {
        int value = (a[b] & 0xFF) << 8 | a[b + 1] & 0xFF;
        b += 2;
        return value;
    }
}
