// Stand-in for Firebase Auth's email action request under its shrunk name (not served): the address, the action's
// settings, the tenant, the reCAPTCHA token and the action (sendPasswordResetEmail, sendSignInLinkToEmail).
package com.google.android.gms.internal.firebase_auth_api;

import auth.AuthResponse;

public final class p_2 extends e0_2 {
    public final String email;
    public final AuthResponse settings;
    public final String tenantId;
    public final String token;
    public final String action;

    public p_2(String email, AuthResponse settings, String tenantId, String token, String action) {
        this.email = email;
        this.settings = settings;
        this.tenantId = tenantId;
        this.token = token;
        this.action = action;
    }
}
