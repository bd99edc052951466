/*
 * Converts Firebase Storage upload snapshots into progress updates. It keeps the last byte count
 * seen and stamps the time whenever that count grows. While the job is active, it reports a
 * percentage scaled to 0 through 90.
 */
package app.buildings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Job;

import java.util.concurrent.atomic.AtomicLong;

public final class UploadProgressListener implements Function1 {
    public final AtomicLong bytesSeen;
    public final AtomicLong lastProgressTime;
    public final Job scope;
    public final Function1 onProgress;


    public UploadProgressListener(AtomicLong bytesSeen, AtomicLong lastProgressTime, Job scope, Function1 onProgress) {
        this.bytesSeen = bytesSeen;
        this.lastProgressTime = lastProgressTime;
        this.scope = scope;
        this.onProgress = onProgress;
    }


    @Override
    public final Object invoke(Object obj) {
        com.google.firebase.storage.UploadTask.TaskSnapshot snapshot = (com.google.firebase.storage.UploadTask.TaskSnapshot) obj;
        snapshot.getClass();
        long total = snapshot.getTotalByteCount();
        long transferred = snapshot.getBytesTransferred();
        // getAndSet returns the previous count, so the time is stamped only when bytes moved
        // forward; a repeated or smaller snapshot leaves lastProgressTime alone.
        if (transferred > this.bytesSeen.getAndSet(transferred)) {
            this.lastProgressTime.set(System.nanoTime());
        }
        if (total > 0 && this.scope.isActive()) {
            // Multiplying before dividing keeps precision in long arithmetic: 512 of 1024 bytes
            // gives 45. The total > 0 check avoids division by zero.
            this.onProgress.invoke(Integer.valueOf((int) ((transferred * 90) / total)));
        }
        return Unit.INSTANCE;
    }
}
