package com.google.android.gms.internal.firebase_auth_api;

/** Stand-in (Firebase Auth internals under a shrunk name no jar has): a backend response. */
public class c0_2 {
}
