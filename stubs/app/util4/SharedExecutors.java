package app.util4;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Stand-in for a library's shared executors under an invented name (not in the tree): one process-wide pool whose executor runs background tasks. */
public final class SharedExecutors {
    private static final SharedExecutors INSTANCE = new SharedExecutors();

    public final Pool pool = new Pool();

    public static SharedExecutors getInstance() {
        return INSTANCE;
    }

    public static final class Pool {
        public final Executor executor = Executors.newCachedThreadPool();
    }
}
