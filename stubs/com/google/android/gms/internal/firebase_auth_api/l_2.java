// Stand-in for Firebase Auth's provider sign-in request under its shrunk name (not served): the kind (1 on the
// signed-in user, 2 sign in), the provider, its OAuth token and nonce, and the reCAPTCHA token.
package com.google.android.gms.internal.firebase_auth_api;

public final class l_2 extends e0_2 {
    public final int kind;
    public final String providerId;
    public final String oauthToken;
    public final String nonce;
    public final String token;

    public l_2(int kind, String providerId, String oauthToken, String nonce, String token) {
        this.kind = kind;
        this.providerId = providerId;
        this.oauthToken = oauthToken;
        this.nonce = nonce;
        this.token = token;
    }
}
