// Stand-in for the Firebase Realtime Database ServerValue under its short name: a = TIMESTAMP.
package com.google.firebase.database;

import java.util.Map;

public class t {
    public static final Map<String, String> a = ServerValue.TIMESTAMP;
}
