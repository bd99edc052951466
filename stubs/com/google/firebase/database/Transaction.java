// Stand-in for the Firebase Realtime Database client (not served): what a transaction handler returns.
package com.google.firebase.database;

public class Transaction {
    public interface Handler {
        Result doTransaction(MutableData currentData);

        void onComplete(DatabaseError error, boolean committed, DataSnapshot currentData);
    }

    public static final class Result {
        final boolean success;
        final MutableData data;

        Result(boolean success, MutableData data) {
            this.success = success;
            this.data = data;
        }

        public boolean isSuccess() { return success; }
    }

    public static Result success(MutableData data) { return new Result(true, data); }

    public static Result abort() { return new Result(false, null); }
}
