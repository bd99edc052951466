package com.google.android.gms.internal.firebase_auth_api;

/** Stand-in for the crypto library inside Firebase Auth under a shrunk name no jar has: AES-SIV parameters (a the key size). */
public final class v6_2 {
    public final int a;

    public v6_2(int a) {
        this.a = a;
    }
}
