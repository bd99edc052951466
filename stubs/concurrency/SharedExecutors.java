package concurrency;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): the shared background executor. */
public final class SharedExecutors {
    public static final SharedExecutors instance = new SharedExecutors();

    public final ExecutorService background = Executors.newCachedThreadPool();

    private SharedExecutors() {
    }
}
