package com.google.android.gms.internal.firebase_auth_api;

/** Stand-in for the crypto library inside Firebase Auth under a shrunk name no jar has: an AES-SIV key builder (d parameters, e the key, f an id); d() builds the key (C the key part, D the id). */
public final class w7_2 {
    public static final class Key {
        public final j8_2 C;
        public final Integer D;

        Key(j8_2 C, Integer D) {
            this.C = C;
            this.D = D;
        }
    }

    public final int kind;
    public v6_2 d;
    public j8_2 e;
    public Integer f;

    public w7_2(int kind) {
        this.kind = kind;
    }

    public Key d() {
        if (d == null || e == null) {
            throw new IllegalStateException("Cannot build without parameters and key");
        }
        return new Key(e, f);
    }
}
