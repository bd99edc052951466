package app.queue;

/** Stand-in for a queued result of the task library (not in the tree): its value. */
public final class QueuedResult {
    public final Object value;

    public QueuedResult(Object value) {
        this.value = value;
    }
}
