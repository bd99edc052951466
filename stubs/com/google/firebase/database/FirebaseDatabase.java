// Stand-in for the Firebase Realtime Database client (not served; no server here): references into the
// local tree kept under the app's files (LocalTree).
package com.google.firebase.database;

import java.util.ArrayList;

public class FirebaseDatabase {
    private static final i_2 INSTANCE = new i_2();

    FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public g_2 getReference() {
        return new g_2(new ArrayList<>());
    }

    public g_2 getReference(String path) {
        return getReference().child(path);
    }
}
