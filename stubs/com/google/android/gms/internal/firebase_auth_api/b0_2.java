package com.google.android.gms.internal.firebase_auth_api;

import org.json.JSONException;

/** Stand-in (Firebase Auth internals under a shrunk name no jar has; a sign-in service, not rebuilt): a backend request; zza its JSON body. */
public interface b0_2 {
    String zza() throws JSONException;
}
