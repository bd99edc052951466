package com.google.android.gms.internal.firebase_auth_api;

/** Stand-in (the crypto library inside Firebase Auth under a shrunk name no jar has): HMAC parameters: key and tag sizes, variant, hash type. */
public class da_2 {
    public final Integer keySize, tagSize;
    public final g4_2 variant;
    public final ca_2 hash;

    public da_2(Integer keySize, Integer tagSize, g4_2 variant, ca_2 hash) {
        this.keySize = keySize;
        this.tagSize = tagSize;
        this.variant = variant;
        this.hash = hash;
    }
}
