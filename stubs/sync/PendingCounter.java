package sync;

/** Stand-in for the task library's countdown of pending parts (not in the tree): completes when it reaches zero. */
public class PendingCounter {
    public final Object lock = new Object();
    public long pendingCount;
    public boolean completed;
    public Exception failure;

    public PendingCounter(long pendingCount) {
        this.pendingCount = pendingCount;
    }

    public void complete() {
        completed = true;
    }
}
