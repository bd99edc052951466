// Stand-in for the Firebase Auth client (not served): the account a sign-in ended in.
package com.google.firebase.auth;

public class AuthResult {
    private final account.AuthSession user;

    AuthResult(FirebaseUser user) {
        this.user = user instanceof account.AuthSession ? (account.AuthSession) user : new account.AuthSession(user.auth, user.uid);
    }

    public account.AuthSession getUser() {
        return user;
    }
}
