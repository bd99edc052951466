// Stand-in for the Firebase Storage client (not served): an upload into the local file store. Its snapshots
// are p0.b_2, the short-named form, so that callers of either name get the same object.
package com.google.firebase.storage;

public class UploadTask extends StorageTask<p0.b_2> {
    public static class TaskSnapshot extends StorageTask.SnapshotBase {
        TaskSnapshot(StorageReference reference, long transferred, long total) {
            super(reference, transferred, total);
        }
    }

    UploadTask(StorageReference reference, Transfer transfer) {
        super(reference, transfer);
    }

    @Override
    p0.b_2 snapshot(long transferred, long total) {
        return new p0.b_2(reference, transferred, total);
    }
}
