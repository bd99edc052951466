/*
 * Handles a failed storage task by cancelling the related job and deleting the temporary file. The
 * first caller to set the shared handled flag then resumes the waiting coroutine with a Failure.
 * The failure kind is NOT_FOUND when the exception is a Firebase StorageException with code
 * -13010, and TRANSIENT otherwise. The reason label, built from the flow name, differs only in its
 * final part.
 */
package app.buildings;

import com.google.android.gms.tasks.OnFailureListener;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.Job;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public final class StorageFailureHandler implements OnFailureListener {

    public final Job task;

    public final File tempFile;

    public final AtomicBoolean handled;

    public final CancellableContinuation continuation;

    public final String flowName;

    public StorageFailureHandler(
            final Job task,
            final File tempFile,
            final AtomicBoolean handled,
            final CancellableContinuation continuation,
            final String flowName) {
        this.task = task;
        this.tempFile = tempFile;
        this.handled = handled;
        this.continuation = continuation;
        this.flowName = flowName;
    }

    @Override
    public final void onFailure(final Exception error) {
        final Job job = this.task;
        // The job and the temporary file are cleaned up on every call, even when the continuation
        // was already resumed.
        job.cancel(null);
        this.tempFile.delete();
        // compareAndSet lets only one path resume the continuation, and a continuation that is no
        // longer active, for example one that was cancelled, is not resumed.
        if (this.handled.compareAndSet(false, true) && this.continuation.isActive()) {
            final com.google.firebase.storage.StorageException storageException;
            final boolean notFound;
            if (error instanceof com.google.firebase.storage.StorageException) {
                final com.google.firebase.storage.StorageException typedError = (com.google.firebase.storage.StorageException) error;
                storageException = typedError;
            } else {
                storageException = null;
            }
            notFound = storageException != null && storageException.getErrorCode() == -13010;
            this.continuation.resumeWith(new Failure(
                    notFound ? BlockListItem.NOT_FOUND : BlockListItem.TRANSIENT,
                    notFound ? androidx.fragment.app.p1_2.g("firebase_", this.flowName, "_not_found")
                            : androidx.fragment.app.p1_2.g("firebase_", this.flowName, "_transient"),
                    error));
        }
    }
}
