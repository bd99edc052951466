package com.google.android.gms.internal.firebase_auth_api;

/** Stand-in (Firebase Auth internals under a shrunk name no jar has): a the error names by code (none kept here), which its callers read as a class init. */
public final class x_2 {
    public static final android.util.SparseArray<String> a = new android.util.SparseArray<>();

    private x_2() {}
}
