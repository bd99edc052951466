package com.google.android.gms.internal.firebase_auth_api;

/** Stand-in (the crypto library inside Firebase Auth under a shrunk name no jar has): an HPKE key encapsulation, j X-Wing. */
public final class i7 {
    public static final i7 j = new i7("X_WING");
    public final String name;

    private i7(String name) { this.name = name; }
}
