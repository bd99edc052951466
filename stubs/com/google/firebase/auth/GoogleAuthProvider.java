// Stand-in for the Firebase Auth client (not served): a credential from the provider's sign-in screen; the
// stand-in screen gives the account's id as the token.
package com.google.firebase.auth;

public class GoogleAuthProvider {
    public static final String PROVIDER_ID = "google.com";

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(PROVIDER_ID, idToken, null);
    }
}
