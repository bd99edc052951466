// Stand-in for the Firebase Storage StorageReference under its short names (b child, G putFile).
package com.google.firebase.storage;

import android.net.Uri;

public class i0 extends StorageReference {
    i0(FirebaseStorage storage, String path) {
        super(storage, path);
    }

    public i0 b(String childPath) { return child(childPath); }

    public p0 G(Uri uri) { return (p0) putFile(uri); }
}
