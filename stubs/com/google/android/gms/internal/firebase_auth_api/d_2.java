package com.google.android.gms.internal.firebase_auth_api;

import java.util.Arrays;

/** Stand-in for the crypto library inside Firebase Auth under a shrunk name no jar has: secret key bytes (a wraps, b copies out). */
public final class d_2 {
    private final byte[] bytes;

    private d_2(byte[] bytes) {
        this.bytes = Arrays.copyOf(bytes, bytes.length);
    }

    public static d_2 a(byte[] bytes) {
        return new d_2(bytes);
    }

    public byte[] b() {
        return Arrays.copyOf(bytes, bytes.length);
    }
}
