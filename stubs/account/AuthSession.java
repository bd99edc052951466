// Stand-in for the Firebase Auth client's signed-in user record (the FirebaseUser the client hands out) under
// the short names some callers use: o() is the uid, details.id too.
package account;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public class AuthSession extends FirebaseUser {
    /** The account's identity. */
    public static final class Details {
        public final String id;

        Details(String id) {
            this.id = id;
        }
    }

    public final Details details;

    public AuthSession(FirebaseAuth auth, String uid) {
        super(auth, uid);
        details = new Details(uid);
    }

    public String o() {
        return getUid();
    }
}
