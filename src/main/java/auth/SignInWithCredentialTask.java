/*
 * Builds the request for a credential sign-in or reauthentication once requestToken is called with
 * a token. The reauthenticate flag picks the path: reauthentication builds a type 1 request tied
 * to the stored session with an AuthResultCallback in mode 0, while sign-in builds a type 2
 * request with a SignInHandler and no session. Both paths bind the request to auth's app through f
 * and return the Task produced by auth.e's u.
 */
package auth;

import android.text.TextUtils;

import com.google.android.gms.internal.ads.a21;
import com.google.android.gms.internal.firebase_auth_api.e0_2;
import com.google.android.gms.internal.firebase_auth_api.l_2;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import app.parcel3.Preconditions;
import com.google.firebase.FirebaseApp;
import internal.AuthSession;
import app.support.util.BaseHelper;

public final class SignInWithCredentialTask extends BaseHelper {
    public final AuthSession callback;
    public final String oauthToken;
    public final String providerId;
    public final boolean reauthenticate;
    public final String nonce;
    public final FirebaseAuth auth;

    public SignInWithCredentialTask(
            final FirebaseAuth auth,
            final String providerId,
            final boolean reauthenticate,
            final AuthSession callback,
            final String oauthToken,
            final String nonce
    ) {
        super(15);
        this.providerId = providerId;
        this.reauthenticate = reauthenticate;
        this.callback = callback;
        this.oauthToken = oauthToken;
        this.nonce = nonce;
        this.auth = auth;
    }

    @Override
    public final Task requestToken(final String token) {
        TextUtils.isEmpty(token);

        if (reauthenticate) {
            a21 api = auth.e;
            FirebaseApp app = auth.a;
            AuthSession session = callback;
            // Reauthentication needs an existing session; a null callback fails here, before any
            // request is built.
            Preconditions.checkNotNull(session);
            AuthResultCallback resultCallback = new AuthResultCallback(auth, 0);
            // request type 1 carries the existing session
            e0_2 request = new l_2(1, providerId, oauthToken, nonce, token);
            request.f(app);
            request.d = session;
            // The same mode 0 callback fills both result slots, so on success the credential is
            // stored on this session before FirebaseAuth.q runs.
            request.e = resultCallback;
            request.f = resultCallback;
            return api.u(request);
        }
        a21 api = auth.e;
        FirebaseApp app = auth.a;
        SignInHandler handler = new SignInHandler(auth);
        e0_2 request = new l_2(2, providerId, oauthToken, nonce, token);
        request.f(app);
        request.e = handler;
        return api.u(request);
    }
}
