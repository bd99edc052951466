// Stand-in for the Firebase Storage UploadTask under its short names (b addOnProgressListener; b_2 the
// snapshot with c bytes transferred and e total bytes).
package com.google.firebase.storage;

public class p0 extends UploadTask {
    public static class b_2 extends UploadTask.TaskSnapshot {
        b_2(StorageReference reference, long transferred, long total) {
            super(reference, transferred, total);
        }

        public long c() { return getBytesTransferred(); }

        public long e() { return getTotalByteCount(); }
    }

    p0(StorageReference reference, Transfer transfer) {
        super(reference, transfer);
    }
}
