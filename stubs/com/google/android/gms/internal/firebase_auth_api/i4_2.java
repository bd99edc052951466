package com.google.android.gms.internal.firebase_auth_api;

/** Stand-in (the crypto library inside Firebase Auth under a shrunk name no jar has): d the default primitive registry. */
public final class i4_2 {
    public static final i4_2 d = new i4_2();
    /** internals: empty associated data. */
    public static final byte[] y = new byte[0];

    private i4_2() {}
}
