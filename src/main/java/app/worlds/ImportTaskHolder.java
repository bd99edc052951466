package app.worlds;

import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A FutureTask over a launch-intent callable, plus atomic flags for its world screen having been
 * opened and its running state.
 */
public final class ImportTaskHolder {
    public final FutureTask task;
    public final AtomicBoolean opened = new AtomicBoolean(false);
    public final AtomicBoolean running = new AtomicBoolean(false);

    public ImportTaskHolder(WorldLaunchIntentCallable callable) {
        task = new FutureTask(callable);
    }
}
