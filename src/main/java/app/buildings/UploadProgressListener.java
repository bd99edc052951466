package app.buildings;

import functions.Callback1;
import jobs.ActionHandler;
import runtime.Unit;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Upload progress callback. It records when new bytes arrive and reports progress on a 0–90 scale.
 */
public final class UploadProgressListener implements Callback1 {
    public final AtomicLong bytesSeen;
    public final AtomicLong lastProgressTime;
    public final ActionHandler scope;
    public final Callback1 onProgress;


    public UploadProgressListener(AtomicLong bytesSeen, AtomicLong lastProgressTime, ActionHandler scope, Callback1 onProgress) {
        this.bytesSeen = bytesSeen;
        this.lastProgressTime = lastProgressTime;
        this.scope = scope;
        this.onProgress = onProgress;
    }


    @Override
    public final Object invoke(Object obj) {
        com.google.firebase.storage.a_2 snapshot = (com.google.firebase.storage.a_2) obj;
        snapshot.getClass();
        com.google.firebase.storage.b_2 upload = snapshot.c;
        long transferred = snapshot.b;
        // getAndSet always stores the latest count, but the timestamp moves only when the count
        // grew. Repeated snapshots with the same count do not count as progress.
        if (transferred > this.bytesSeen.getAndSet(transferred)) {
            this.lastProgressTime.set(System.nanoTime());
        }
        // Skipped when the total is 0, which avoids division by zero, or when the scope is
        // inactive. Example: 50 of 200 bytes gives 50*90/200 = 22.
        if (upload.p > 0 && this.scope.isActive()) {
            this.onProgress.invoke(Integer.valueOf((int) ((transferred * 90) / upload.p)));
        }
        return Unit.INSTANCE;
    }
}
