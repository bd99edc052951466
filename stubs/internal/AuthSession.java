// Stand-in for the Firebase Auth client's signed-in user record (not served), under the renamed name its in-tree
// tasks use: account.AuthSession with the token response its sign-in got.
package internal;

import com.google.android.gms.internal.firebase_auth_api.c1_2;
import com.google.firebase.auth.FirebaseAuth;

public class AuthSession extends account.AuthSession {
    public c1_2 response;
    /** The same token response under the name auth.AuthResultCallback sets. */
    public c1_2 token;

    public AuthSession(FirebaseAuth auth, String uid) {
        super(auth, uid);
    }
}
