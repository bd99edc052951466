package com.google.android.gms.internal.firebase_auth_api;

/** Stand-in (the crypto library inside Firebase Auth under a shrunk name no jar has): b0 a null-or-empty check; w registers the AEAD key types, which j8_2's AES-GCM key needs no registry for; F a Poly1305 tag. */
public final class b9_2 {
    private b9_2() {}

    public static boolean b0(String text) {
        return text == null || text.isEmpty();
    }

    public static void w() {
    }

    /** The Poly1305 tag of data under a 32-byte key. */
    public static byte[] F(byte[] key, byte[] data) {
        return com.google.android.gms.internal.ads.gz0.k(key, data);
    }
}
