// Stand-in for the Firebase Storage client (not served; no server here): a transfer of one file between the
// app and the local file store (FirebaseStorage). It starts on the main thread after the caller has added
// its listeners, reports progress per block and completes with the last snapshot.
package com.google.firebase.storage;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * The whole copy runs inside one message that the constructor posts to the main looper, so the
 * main thread stays busy until every block is written. The Firebase Storage client moves data on
 * background threads instead.
 */
public abstract class StorageTask<R extends StorageTask.SnapshotBase> extends Task<R> {
    /** What a transfer reports: its bytes so far, its size and where it goes. */
    public static class SnapshotBase {
        final long transferred, total;
        final StorageReference reference;

        SnapshotBase(StorageReference reference, long transferred, long total) {
            this.reference = reference;
            this.transferred = transferred;
            this.total = total;
        }

        public long getBytesTransferred() { return transferred; }

        public long getTotalByteCount() { return total; }

        public StorageReference getStorage() { return reference; }
    }

    interface Transfer {
        InputStream open() throws Exception;

        OutputStream target() throws Exception;

        long size() throws Exception;
    }

    private static final int BLOCK = 64 * 1024;
    final StorageReference reference;
    private final CancellationTokenSource cancel = new CancellationTokenSource();
    private final TaskCompletionSource<R> source = new TaskCompletionSource<>(cancel.getToken());
    private final List<OnProgressListener<? super R>> progressListeners = new ArrayList<>();

    StorageTask(StorageReference reference, Transfer transfer) {
        this.reference = reference;
        new Handler(Looper.getMainLooper()).post(() -> run(transfer));
    }

    abstract R snapshot(long transferred, long total);

    private void run(Transfer transfer) {
        if (source.getTask().isComplete()) return;
        try {
            long total = transfer.size();
            long done = 0;
            byte[] buffer = new byte[BLOCK];
            try (InputStream in = transfer.open(); OutputStream out = transfer.target()) {
                int n;
                while ((n = in.read(buffer)) > 0) {
                    if (source.getTask().isComplete()) return;
                    out.write(buffer, 0, n);
                    done += n;
                    R progress = snapshot(done, total);
                    for (OnProgressListener<? super R> l : new ArrayList<>(progressListeners)) l.onProgress(progress);
                }
            }
            source.trySetResult(snapshot(done, total));
        } catch (StorageException e) {
            source.trySetException(e);
        } catch (Exception e) {
            source.trySetException(new StorageException(StorageException.ERROR_UNKNOWN, e));
        }
    }

    public boolean cancel() {
        if (source.getTask().isComplete()) return false;
        cancel.cancel();
        return true;
    }

    public StorageTask<R> addOnProgressListener(OnProgressListener<? super R> listener) {
        progressListeners.add(listener);
        return this;
    }

    /** addOnProgressListener under its short name. */
    public StorageTask<R> b(OnProgressListener<? super R> listener) {
        return addOnProgressListener(listener);
    }

    private Task<R> task() { return source.getTask(); }

    @Override public boolean isComplete() { return task().isComplete(); }
    @Override public boolean isSuccessful() { return task().isSuccessful(); }
    @Override public boolean isCanceled() { return task().isCanceled(); }
    @Override public R getResult() { return task().getResult(); }
    @Override public <X extends Throwable> R getResult(Class<X> type) throws X { return task().getResult(type); }
    @Override public Exception getException() { return task().getException(); }

    @Override public StorageTask<R> addOnSuccessListener(OnSuccessListener<? super R> l) { task().addOnSuccessListener(l); return this; }
    @Override public StorageTask<R> addOnSuccessListener(Executor e, OnSuccessListener<? super R> l) { task().addOnSuccessListener(e, l); return this; }
    @Override public StorageTask<R> addOnSuccessListener(Activity a, OnSuccessListener<? super R> l) { task().addOnSuccessListener(a, l); return this; }
    @Override public StorageTask<R> addOnFailureListener(OnFailureListener l) { task().addOnFailureListener(l); return this; }
    @Override public StorageTask<R> addOnFailureListener(Executor e, OnFailureListener l) { task().addOnFailureListener(e, l); return this; }
    @Override public StorageTask<R> addOnFailureListener(Activity a, OnFailureListener l) { task().addOnFailureListener(a, l); return this; }
    @Override public StorageTask<R> addOnCompleteListener(OnCompleteListener<R> l) { task().addOnCompleteListener(l); return this; }
    @Override public StorageTask<R> addOnCompleteListener(Executor e, OnCompleteListener<R> l) { task().addOnCompleteListener(e, l); return this; }
    @Override public StorageTask<R> addOnCompleteListener(Activity a, OnCompleteListener<R> l) { task().addOnCompleteListener(a, l); return this; }
    @Override public StorageTask<R> addOnCanceledListener(OnCanceledListener l) { task().addOnCanceledListener(l); return this; }
    @Override public StorageTask<R> addOnCanceledListener(Executor e, OnCanceledListener l) { task().addOnCanceledListener(e, l); return this; }
    @Override public StorageTask<R> addOnCanceledListener(Activity a, OnCanceledListener l) { task().addOnCanceledListener(a, l); return this; }

    @Override
    public <C> Task<C> continueWith(com.google.android.gms.tasks.Continuation<R, C> c) { return task().continueWith(c); }

    @Override
    public <C> Task<C> continueWith(Executor e, com.google.android.gms.tasks.Continuation<R, C> c) { return task().continueWith(e, c); }

    @Override
    public <C> Task<C> continueWithTask(com.google.android.gms.tasks.Continuation<R, Task<C>> c) { return task().continueWithTask(c); }

    @Override
    public <C> Task<C> continueWithTask(Executor e, com.google.android.gms.tasks.Continuation<R, Task<C>> c) { return task().continueWithTask(e, c); }

    @Override
    public <C> Task<C> onSuccessTask(com.google.android.gms.tasks.SuccessContinuation<R, C> c) { return task().onSuccessTask(c); }

    @Override
    public <C> Task<C> onSuccessTask(Executor e, com.google.android.gms.tasks.SuccessContinuation<R, C> c) { return task().onSuccessTask(e, c); }
}
