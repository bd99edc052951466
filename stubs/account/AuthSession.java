// Stand-in for the Firebase Auth client's signed-in user record (the FirebaseUser the client hands out) under
// the short names some callers use: e the app's name, o() is the uid, p() isAnonymous, d.e the display name, t() updateProfile, s() linkWithCredential, fetchToken and refreshAccount getIdToken, details.id, d.c, info.uid, user.uid, profile.uid and account.id too.
package account;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public class AuthSession extends FirebaseUser {
    /** The account's identity. */
    public static final class Details {
        public final String id;
        public final String c;
        public final String uid;
        /** The display name when the record was read. */
        public final String e;

        Details(String id, String displayName) {
            this.id = id;
            this.c = id;
            this.uid = id;
            this.e = displayName;
        }
    }

    public final Details details;
    public final Details d;
    public final Details info;
    public final Details user;
    public final Details profile;
    public final Details account;
    /** The name of the Firebase app the user belongs to. */
    public final String e;

    public AuthSession(FirebaseAuth auth, String uid) {
        super(auth, uid);
        e = auth.a.getName();
        details = new Details(uid, getDisplayName());
        d = details;
        info = details;
        user = details;
        profile = details;
        account = details;
    }

    /** The signed-in account's token fetched anew (force: even when the one kept is still valid). */
    public com.google.android.gms.tasks.Task<com.google.firebase.auth.GetTokenResult> refreshAccount(boolean force) {
        return getIdToken(force);
    }

    /** Whether the account's token carries an account-merge ticket: a custom claim, which this user store never sets. */
    public boolean hasTicket() {
        return false;
    }

    /** isAnonymous under its short name. */
    public boolean p() {
        return isAnonymous();
    }

    public String o() {
        return getUid();
    }

    /** updateProfile under its short name. */
    public com.google.android.gms.tasks.Task<Void> t(com.google.firebase.auth.UserProfileChangeRequest request) {
        return updateProfile(request);
    }

    /** linkWithCredential under its short name. */
    public com.google.android.gms.tasks.Task<com.google.firebase.auth.AuthResult> s(com.google.firebase.auth.AuthCredential credential) {
        return linkWithCredential(credential);
    }

    /** getIdToken under the name the social helpers use (TaskSupplier). */
    public com.google.android.gms.tasks.Task<com.google.firebase.auth.GetTokenResult> fetchToken(boolean forceRefresh) {
        return getIdToken(forceRefresh);
    }
}
