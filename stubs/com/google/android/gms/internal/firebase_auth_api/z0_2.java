package com.google.android.gms.internal.firebase_auth_api;

/** Stand-in (Firebase Auth internals under a shrunk name no jar has; a sign-in service, not rebuilt): one user record of an account response. */
public class z0_2 {
}
