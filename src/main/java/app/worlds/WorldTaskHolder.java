/*
 * Pairs a FutureTask over a MultiTaskCallable with two atomic flags, cancelRequested and running,
 * that threads sharing the task can read and set.
 */
package app.worlds;

import com.talderex.isometricviewer.engine.MultiTaskCallable;

import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

public final class WorldTaskHolder {
    public final FutureTask task;
    public final AtomicBoolean cancelRequested = new AtomicBoolean(false);
    public final AtomicBoolean running = new AtomicBoolean(false);

    public WorldTaskHolder(MultiTaskCallable callable) {
        task = new FutureTask(callable);
    }
}
