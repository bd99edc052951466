// Stand-in for FirebaseStorage under its short names (f getInstance, o getReference).
package com.google.firebase.storage;

public class y extends FirebaseStorage {
    y() {
    }

    public static y f() {
        return (y) getInstance();
    }

    public i0 o() {
        return getReference();
    }
}
