/*
 * Success handler for a Firebase Storage file download. It publishes the temp file to the target
 * path and resumes a waiting coroutine. An atomic flag lets only the first completion publish. Any
 * later completion, or one that arrives after the continuation is no longer active, deletes the
 * temp file instead.
 */
package app.buildings;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.Job;

public final class PublishDownloadCallback implements Function1 {
    public final Job task;
    public final AtomicBoolean published;
    public final CancellableContinuation continuation;
    public final File tempFile;
    public final File targetFile;

    public PublishDownloadCallback(Job task, AtomicBoolean atomicBoolean, CancellableContinuation continuation, File file, File file1) {
        this.task = task;
        this.published = atomicBoolean;
        this.continuation = continuation;
        this.tempFile = file;
        this.targetFile = file1;
    }

    @Override
    public final Object invoke(Object obj) {
        com.google.firebase.storage.FileDownloadTask.TaskSnapshot storageTaskSnapshot = (com.google.firebase.storage.FileDownloadTask.TaskSnapshot) obj;
        // The companion job is cancelled first, on every completion.
        this.task.cancel(null);
        if (this.published.compareAndSet(false, true)) {
            if (!this.continuation.isActive()) {
                this.tempFile.delete();
            } else if (this.tempFile.renameTo(this.targetFile)) {
                this.continuation.resumeWith(Success.INSTANCE);
            } else {
                this.tempFile.delete();
                this.continuation.resumeWith(new Failure(BlockListItem.TRANSIENT, "firebase_publish_failed", new IOException("Cannot publish downloaded archive")));
            }
        } else {
            this.tempFile.delete();
        }

        return Unit.INSTANCE;
    }
}
