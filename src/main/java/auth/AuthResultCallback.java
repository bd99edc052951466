/*
 * Adapts auth results for one FirebaseAuth, with mode choosing the behaviour. On success every
 * mode passes the credential and session to FirebaseAuth.q with both flags true; mode 0 first
 * checks both for null and stores the credential on the session. On failure a fixed set of status
 * codes leads to auth.l(), and mode 0 checks one code more than the other modes.
 */
package auth;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.c1_2;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Objects;

import app.parcel3.Preconditions;
import internal.AuthSession;
import internal.StatusCallback;
import internal.UserTokenCallback;

public final class AuthResultCallback implements UserTokenCallback, StatusCallback {
    public final int mode;
    public final FirebaseAuth auth;

    public AuthResultCallback(FirebaseAuth auth, int mode) {
        this.mode = mode;
        // Mode 1 keeps auth without a null check; every other mode rejects a null auth with
        // NullPointerException.
        switch (mode) {
            case 1:
                this.auth = auth;
                return;
            default:
                Objects.requireNonNull(auth);
                this.auth = auth;
                return;
        }
    }

    @Override
    public final void onSuccess(c1_2 credential, AuthSession callback) {
        switch (mode) {
            case 0:
                // mode 0 stores the token on the session before updating the user
                Preconditions.checkNotNull(credential);
                Preconditions.checkNotNull(callback);
                callback.token = credential;
                FirebaseAuth.q(this.auth, callback, credential, true, true);
                return;
            default:
                FirebaseAuth.q(this.auth, callback, credential, true, true);
                return;
        }
    }

    @Override
    public final void onFailure(Status status) {
        int statusCode = status.getStatusCode();
        switch (mode) {
            case 0:
                // Mode 0 reacts to 17091 in addition to the three codes checked for other modes;
                // any other status code is ignored.
                if (statusCode == 17011 || statusCode == 17021 || statusCode == 17005 || statusCode == 17091) {
                    this.auth.l();
                }
                return;
            default:
                if (statusCode == 17011 || statusCode == 17021 || statusCode == 17005) {
                    this.auth.l();
                }
                return;
        }
    }
}
