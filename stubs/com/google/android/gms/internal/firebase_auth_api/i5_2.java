package com.google.android.gms.internal.firebase_auth_api;

/** Stand-in for the crypto library inside Firebase Auth under a shrunk name no jar has: AES-GCM parameters, a the key size,
 * b the IV size, c the tag size (bytes), d the output variant. */
public final class i5_2 {
    public final int a;
    public final int b;
    public final int c;
    public final g4_2 d;

    public i5_2(int keySize, int ivSize, int tagSize, g4_2 variant) {
        this.a = keySize;
        this.b = ivSize;
        this.c = tagSize;
        this.d = variant;
    }
}
