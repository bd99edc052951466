// Stand-in for the Firebase Storage client (not served): a failed transfer, with the client's error codes.
package com.google.firebase.storage;

import com.google.firebase.FirebaseException;

public class StorageException extends FirebaseException {
    public static final int ERROR_UNKNOWN = -13000;
    public static final int ERROR_OBJECT_NOT_FOUND = -13010;
    public static final int ERROR_CANCELED = -13040;

    private final int errorCode;

    StorageException(int errorCode, Throwable cause) {
        super("storage error " + errorCode + (cause == null ? "" : ": " + cause.getMessage()));
        this.errorCode = errorCode;
        if (cause != null) initCause(cause);
    }

    public int getErrorCode() {
        return errorCode;
    }
}
