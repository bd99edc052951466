// Stand-in for the Firebase Auth client (not served): what a sign-in tells beside the account, whether it made the account.
package com.google.firebase.auth;

public class AdditionalUserInfo {
    private final boolean newUser;

    AdditionalUserInfo(boolean newUser) {
        this.newUser = newUser;
    }

    public boolean isNewUser() {
        return newUser;
    }
}
