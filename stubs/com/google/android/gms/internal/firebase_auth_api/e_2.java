package com.google.android.gms.internal.firebase_auth_api;

/** Stand-in (Firebase Auth internals under a shrunk name no jar has): a malformed stored value. */
public class e_2 extends RuntimeException {
    public e_2(String message) { super(message); }
}
