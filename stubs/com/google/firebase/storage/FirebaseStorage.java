// Stand-in for the Firebase Storage client (not served; no server here): the file store is a folder under
// the app's files (firebase-storage/), one file an object, named by its path.
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {
    private static final y INSTANCE = new y();

    FirebaseStorage() {
    }

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    File root() {
        return new File(localfirebase.AppFiles.dir(), "firebase-storage");
    }

    public i0 getReference() {
        return new i0(this, "");
    }

    public i0 getReference(String path) {
        return getReference().child(path);
    }
}
