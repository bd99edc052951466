/*
 * When a FirebaseAuth instance becomes available, sets the SearchSubscriptions owner to the
 * details id of the AuthSession that firebaseAuth.d() returns, or to null when it returns null.
 */
package app.buildings;

import android.os.Handler;

import account.AuthSession;
import auth.AuthInstanceListener;
import com.google.firebase.auth.FirebaseAuth;

public final class AuthStateHandler implements AuthInstanceListener {

    @Override
    public final void onAuthAvailable(FirebaseAuth firebaseAuth) {
        firebaseAuth.getClass();
        Handler handler = SearchSubscriptions.mainHandler;
        AuthSession session = firebaseAuth.d();
        SearchSubscriptions.setOwner(session != null ? session.details.id : null);
    }
}
