package com.google.android.gms.internal.firebase_auth_api;

/** Stand-in for a holder of Firebase Auth's list internals under a shrunk name no jar has: its shared value d (read by `auth.WebAuthnCredentialInfo`). */
public final class t0_2 {
    public static final n1_2 d = new n1_2();

    private t0_2() {}
}
