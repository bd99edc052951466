// Stand-in for the Firebase Auth client (not served): the account a sign-in ended in.
package com.google.firebase.auth;

public class AuthResult {
    private final account.AuthSession user;

    private final AdditionalUserInfo info;

    AuthResult(FirebaseUser user) {
        this(user, false);
    }

    AuthResult(FirebaseUser user, boolean newUser) {
        this.user = user instanceof account.AuthSession ? (account.AuthSession) user : new account.AuthSession(user.auth, user.uid);
        this.info = new AdditionalUserInfo(newUser);
    }

    public AdditionalUserInfo getAdditionalUserInfo() {
        return info;
    }

    public account.AuthSession getUser() {
        return user;
    }

    /** A provider's own credential (an OAuth token): the stand-in's sign-ins have none to hand back. */
    public AuthCredential getCredential() {
        return null;
    }
}
