// Stand-in for the Firebase Realtime Database client (not served): a failed read or write.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }
}
