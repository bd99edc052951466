package com.google.android.gms.internal.firebase_auth_api;

/** Stand-in for the crypto library inside Firebase Auth under a shrunk name no jar has: the HPKE AEAD ids of AES-128-GCM (i) and
 * AES-256-GCM (j), as RFC 9180 numbers them. */
public final class e8_2 {
    public static final byte[] i = {0, 1};
    public static final byte[] j = {0, 2};

    private e8_2() {
    }
}
