package com.google.android.gms.internal.firebase_auth_api;

/** Stand-in (Firebase Auth internals under a shrunk name no jar has): a the shared logger. */
public final class x_2 {
    public static final Object a = new Object();

    private x_2() {}
}
