package com.google.android.gms.internal.firebase_auth_api;

/** Stand-in (Firebase Auth internals under a shrunk name no jar has; a sign-in service, not rebuilt): a backend response callback, n the response, zza_2 a failure message. */
public interface i0_2 {
    void n(c0_2 response);

    void zza_2(String message);
}
