package results;

/** Stand-in for the crash reporter's shared executor under this name (not in the tree). */
public final class TaskExecutors {
    public static final java.util.concurrent.ExecutorService executor = java.util.concurrent.Executors.newCachedThreadPool();
}
