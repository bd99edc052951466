// Stand-in for Firebase Auth's callback of a request on a signed-in user under its shrunk name (not served; the
// sign-in backend is not rebuilt): the auth client and the user it acts on, only kept.
package jm;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public final class n0_2 {
    public final FirebaseAuth auth;
    public final FirebaseUser user;

    public n0_2(FirebaseAuth auth, FirebaseUser user) {
        this.auth = auth;
        this.user = user;
    }
}
