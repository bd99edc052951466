package com.google.android.gms.internal.firebase_auth_api;

/** Stand-in (the crypto library inside Firebase Auth under a shrunk name no jar has): AES parameters: key, IV and tag sizes and the variant. */
public class f5_2 {
    public final Integer keySize, ivSize, tagSize;
    public final g4_2 variant;

    public f5_2(Integer keySize, Integer ivSize, Integer tagSize, g4_2 variant) {
        this.keySize = keySize;
        this.ivSize = ivSize;
        this.tagSize = tagSize;
        this.variant = variant;
    }
}
