package com.google.android.gms.internal.firebase_auth_api;

/** Stand-in (the crypto library inside Firebase Auth under a shrunk name no jar has): an HPKE key derivation, f HKDF-SHA256. */
public final class h7_2 {
    public static final h7_2 f = new h7_2("HKDF_SHA256");
    public final String name;

    private h7_2(String name) { this.name = name; }
}
