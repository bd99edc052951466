/*
 * Receives a token response for a session, attaches the response to the session and passes both to
 * FirebaseAuth.q with the flags true and false.
 */
package auth;

import checks.Checks;

import com.google.android.gms.internal.firebase_auth_api.c1_2;
import com.google.firebase.auth.FirebaseAuth;

import internal.AuthSession;
import internal.SignInCallback;

import java.util.Objects;

public final class SignInHandler implements SignInCallback {
    public final FirebaseAuth mAuth;

    public SignInHandler(FirebaseAuth firebaseAuth) {
        this.mAuth = Objects.requireNonNull(firebaseAuth);
    }

    @Override
    public final void signIn(c1_2 tokenResponse, AuthSession authSession) {
        // Both arguments are checked before the session is changed, so a null response leaves the
        // session untouched.
        Checks.checkNotNull(tokenResponse);
        Checks.checkNotNull(authSession);
        authSession.response = tokenResponse;
        FirebaseAuth firebaseAuth = this.mAuth;
        firebaseAuth.getClass();
        FirebaseAuth.q(firebaseAuth, authSession, tokenResponse, true, false);
    }
}
