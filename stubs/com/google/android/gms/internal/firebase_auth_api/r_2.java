// Stand-in for Firebase Auth's email sign-in request under its shrunk name (not served): the credential, the
// reCAPTCHA token and the kind (0 link to the signed-in user, 1 sign in).
package com.google.android.gms.internal.firebase_auth_api;

import auth.EmailCredential;

public final class r_2 extends e0_2 {
    public final EmailCredential credential;
    public final String token;
    public final int kind;

    public r_2(EmailCredential credential, String token, int kind) {
        this.credential = credential;
        this.token = token;
        this.kind = kind;
    }
}
