package com.google.android.gms.internal.firebase_auth_api;

/** Stand-in (the crypto library inside Firebase Auth under a shrunk name no jar has): a parameter kind. */
public class g4_2 {
    /** The variant with no output prefix (AeadCipher's only accepted one). */
    public static final g4_2 z = new g4_2();
}
