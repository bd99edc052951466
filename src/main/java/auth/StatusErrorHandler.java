/*
 * Reacts to a status report by calling the auth's l method for three specific status codes and
 * ignoring every other code.
 */
package auth;

import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;

import internal.AuthSession;
import internal.StatusCallback;

public final class StatusErrorHandler implements StatusCallback {
    public final AuthSession callback;
    public final FirebaseAuth auth;

    public StatusErrorHandler(FirebaseAuth firebaseAuth, AuthSession session) {
        this.callback = session;
        this.auth = firebaseAuth;
    }

    @Override
    public final void onStatus(Status status) {
        // Only these three codes cause any action; any other status, success included, returns
        // with no effect.
        switch (status.getStatusCode()) {
            case 17011:
            case 17021:
            case 17005:
                this.auth.l();
                return;
            default:
                return;
        }
    }
}
