package com.google.android.gms.internal.firebase_auth_api;

/** Stand-in (Firebase Auth internals under a shrunk name no jar has): a backend call's callback; b its failure status. */
public interface v_2 {
    void b(Object status);
}
