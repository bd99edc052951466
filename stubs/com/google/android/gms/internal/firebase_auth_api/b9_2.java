package com.google.android.gms.internal.firebase_auth_api;

/** Stand-in (the crypto library inside Firebase Auth under a shrunk name no jar has): a an array's grown capacity; b0 a null-or-empty check; w registers the AEAD key types, which j8_2's AES-GCM key needs no registry for; F a Poly1305 tag. */
public final class b9_2 {
    private b9_2() {}

    /** The capacity an array of oldCapacity items grows to so that it holds at least minCapacity: half again, or more. */
    public static int a(int oldCapacity, int minCapacity) {
        return Math.max(minCapacity, oldCapacity + (oldCapacity >> 1) + 1);
    }

    public static boolean b0(String text) {
        return text == null || text.isEmpty();
    }

    public static void w() {
    }

    /** The Poly1305 tag of data under a 32-byte key. */
    public static byte[] F(byte[] key, byte[] data) {
        return com.google.android.gms.internal.ads.gz0.k(key, data);
    }

    /** internals: a XOR b, over the length of a. */
    public static byte[] K(byte[] a, byte[] b) {
        byte[] out = new byte[a.length];
        for (int i = 0; i < a.length; i++) {
            out[i] = (byte) (a[i] ^ b[i]);
        }
        return out;
    }

    /** A 16-byte block doubled in GF(2^128) (shift left, reduce by 0x87). */
    public static byte[] T(byte[] block) {
        byte[] out = new byte[16];
        for (int i = 0; i < 15; i++) {
            out[i] = (byte) ((block[i] << 1) | ((block[i + 1] & 0xFF) >>> 7));
        }
        out[15] = (byte) ((block[15] << 1) ^ ((block[0] & 0x80) != 0 ? 0x87 : 0));
        return out;
    }
}
