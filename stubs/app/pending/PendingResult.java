package app.pending;

/** Stand-in for a pending result of the task library (not in the tree): its value. */
public final class PendingResult {
    public final Object value;

    public PendingResult(Object value) {
        this.value = value;
    }
}
