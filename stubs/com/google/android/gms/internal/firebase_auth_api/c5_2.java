package com.google.android.gms.internal.firebase_auth_api;

/** Stand-in for the crypto library inside Firebase Auth under a shrunk name no jar has: encrypt-then-MAC key sizes (a the AES key, b the HMAC key). */
public final class c5_2 {
    public final int a;
    public final int b;

    public c5_2(int a, int b) {
        this.a = a;
        this.b = b;
    }
}
