// Stand-in for the Firebase Storage client (not served): a download from the local file store into a file.
package com.google.firebase.storage;

public class FileDownloadTask extends StorageTask<FileDownloadTask.TaskSnapshot> {
    public static class TaskSnapshot extends StorageTask.SnapshotBase {
        TaskSnapshot(StorageReference reference, long transferred, long total) {
            super(reference, transferred, total);
        }
    }

    FileDownloadTask(StorageReference reference, Transfer transfer) {
        super(reference, transfer);
    }

    @Override
    TaskSnapshot snapshot(long transferred, long total) {
        return new TaskSnapshot(reference, transferred, total);
    }
}
