package com.google.android.gms.internal.firebase_auth_api;

/** Stand-in (Firebase Auth internals under a shrunk name no jar has): an account lookup request: the API key holder, the access token, the tenant. */
public class v0_2 {
    public final Object api;
    public final String idToken;
    public final String tenantId;

    public v0_2(Object api, String idToken, String tenantId) {
        this.api = api;
        this.idToken = idToken;
        this.tenantId = tenantId;
    }
}
