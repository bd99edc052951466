// Stand-in for FirebaseDatabase under its short names (g getInstance, k getReference).
package com.google.firebase.database;

public class i_2 extends FirebaseDatabase {
    i_2() {
    }

    public static i_2 g() {
        return (i_2) getInstance();
    }

    public g_2 k() {
        return getReference();
    }
}
