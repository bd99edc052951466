package com.google.android.gms.internal.firebase_auth_api;

/** Stand-in (the crypto library inside Firebase Auth under a shrunk name no jar has): HPKE parameters. */
public class j7_2 {
    public final i7 kem;
    public final h7_2 kdf;
    public final g7_2 aead;
    public final g4_2 variant;

    public j7_2(i7 kem, h7_2 kdf, g7_2 aead, g4_2 variant) {
        this.kem = kem;
        this.kdf = kdf;
        this.aead = aead;
        this.variant = variant;
    }
}
