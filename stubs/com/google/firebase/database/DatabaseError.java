// Stand-in for the Firebase Realtime Database client (not served): an error given to a listener.
package com.google.firebase.database;

public class DatabaseError {
    public static final int PERMISSION_DENIED = -3;
    public static final int USER_CODE_EXCEPTION = -11;

    private final int code;
    private final String message;

    private DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static DatabaseError fromException(Throwable e) {
        return new DatabaseError(USER_CODE_EXCEPTION, String.valueOf(e.getMessage()));
    }

    public int getCode() { return code; }

    public String getMessage() { return message; }

    public DatabaseException toException() { return new DatabaseException(message); }
}
