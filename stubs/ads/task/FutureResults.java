package ads.task;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/** Stand-in (Guava's Futures.getDone under the name the tree uses): the value of a future that is done. */
public final class FutureResults {
    private FutureResults() {}

    public static Object getDone(Future<?> future) throws ExecutionException {
        if (!future.isDone()) throw new IllegalStateException("Future was expected to be done: " + future);
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) Thread.currentThread().interrupt();
        }
    }
}
