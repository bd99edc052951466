// Stand-in for the Firebase Auth client (not served): a refused sign-in, with the client's error code. The tree's
// auth.ProviderException and its kinds are ones too.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthException extends FirebaseException {
    private final String errorCode;

    public FirebaseAuthException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
