// Stand-in for the Firebase Realtime Database client (not served): the marker that the write time takes
// its place (LocalTree.normalize).
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

public class ServerValue {
    public static final Map<String, String> TIMESTAMP = Collections.singletonMap(".sv", "timestamp");
}
