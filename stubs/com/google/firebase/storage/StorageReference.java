// Stand-in for the Firebase Storage client (not served): an object's path in the local file store.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageReference {
    final FirebaseStorage storage;
    final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public i0 child(String childPath) {
        String p = (path + "/" + childPath).replaceAll("/+", "/").replaceAll("^/|/$", "");
        return new i0(storage, p);
    }

    public String getPath() { return "/" + path; }

    public String getName() { return path.substring(path.lastIndexOf('/') + 1); }

    public StorageReference getParent() {
        return path.isEmpty() ? null : new i0(storage, path.contains("/") ? path.substring(0, path.lastIndexOf('/')) : "");
    }

    public FirebaseStorage getStorage() { return storage; }

    File file() { return new File(storage.root(), path); }

    public UploadTask putFile(Uri uri) {
        return new p0(this, new StorageTask.Transfer() {
            public InputStream open() throws Exception {
                return localfirebase.AppFiles.context().getContentResolver().openInputStream(uri);
            }

            public OutputStream target() { return openTarget(); }

            public long size() {
                return "file".equals(uri.getScheme()) ? new File(uri.getPath()).length() : -1;
            }
        });
    }

    public UploadTask putBytes(byte[] bytes) {
        return new p0(this, new StorageTask.Transfer() {
            public InputStream open() { return new ByteArrayInputStream(bytes); }

            public OutputStream target() { return openTarget(); }

            public long size() { return bytes.length; }
        });
    }

    private OutputStream openTarget() {
        try {
            File f = file();
            f.getParentFile().mkdirs();
            return new FileOutputStream(f);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public FileDownloadTask getFile(File destination) {
        return new FileDownloadTask(this, new StorageTask.Transfer() {
            public InputStream open() throws Exception {
                if (!file().isFile()) throw new StorageException(StorageException.ERROR_OBJECT_NOT_FOUND, null);
                return new FileInputStream(file());
            }

            public OutputStream target() throws Exception { return new FileOutputStream(destination); }

            public long size() { return file().length(); }
        });
    }

    public FileDownloadTask getFile(Uri destination) {
        return getFile(new File(destination.getPath()));
    }

    /**
     * The file is read on the calling thread and the task is already finished when it is returned.
     * The Firebase Storage client downloads the bytes in the background instead.
     */
    public Task<byte[]> getBytes(long maxBytes) {
        File f = file();
        if (!f.isFile()) return Tasks.forException(new StorageException(StorageException.ERROR_OBJECT_NOT_FOUND, null));
        if (f.length() > maxBytes) return Tasks.forException(new StorageException(StorageException.ERROR_UNKNOWN, null));
        try (InputStream in = new FileInputStream(f)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            return Tasks.forResult(out.toByteArray());
        } catch (Exception e) {
            return Tasks.forException(new StorageException(StorageException.ERROR_UNKNOWN, e));
        }
    }

    /**
     * The result is a file Uri pointing at the local copy under the app's files, not the web
     * download URL that the Firebase Storage client gives.
     */
    public Task<Uri> getDownloadUrl() {
        File f = file();
        return f.isFile() ? Tasks.forResult(Uri.fromFile(f))
                : Tasks.forException(new StorageException(StorageException.ERROR_OBJECT_NOT_FOUND, null));
    }

    public Task<Void> delete() {
        return file().delete() ? Tasks.forResult(null)
                : Tasks.forException(new StorageException(StorageException.ERROR_OBJECT_NOT_FOUND, null));
    }

    @Override
    public String toString() {
        return "local:/" + path;
    }
}
