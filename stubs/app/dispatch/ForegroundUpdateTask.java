package app.dispatch;

import java.util.UUID;

/** Stand-in (WorkManager's foreground update step under the name the tree uses): marks the work as foreground and completes the update future. */
public class ForegroundUpdateTask implements Runnable {
    private final app.futures.ResultFuture future;
    public final UUID id;
    public final Object details;

    public ForegroundUpdateTask(ForegroundUpdater updater, app.futures.ResultFuture future, UUID id, Object details, android.content.Context context, int kind) {
        this.future = future;
        this.id = id;
        this.details = details;
    }

    @Override
    public void run() { future.set(null); }
}
