package com.google.android.gms.internal.firebase_auth_api;

/** Stand-in for a type of Firebase Auth's list internals under a shrunk name no jar has: the value `t0_2.d` that `auth.WebAuthnCredentialInfo` reads (none of its members is called). */
public final class n1_2 {
}
