package workers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for the crash reporter's background workers under a renamed name (not in the tree): disk work runs one task at a time. */
public final class WorkerPool {
    public final ExecutorService diskWorker = Executors.newSingleThreadExecutor();
}
