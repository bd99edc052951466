/*
 * Mutable outcome of a world restore worker. setFailure records the failure, flags a
 * FileNotFoundException and restores the thread's interrupt status for an InterruptedException.
 * getFailure substitutes a shared stopped exception when no failure was recorded.
 */
package app.worlds;

import java.io.FileNotFoundException;

public final class WorkerResult {
    public static final IllegalStateException STOPPED_EXCEPTION =
            new IllegalStateException("World restore worker stopped before completion");

    public boolean done;
    public Throwable failure;
    public boolean notFound;

    public final void setFailure(Throwable throwable) {
        done = false;
        failure = throwable;
        notFound = throwable instanceof FileNotFoundException;
        if (throwable instanceof InterruptedException)
            Thread.currentThread().interrupt();
    }

    public final Throwable getFailure() {
        if (failure != null)
            return failure;
        return STOPPED_EXCEPTION;
    }
}
