package notify;

/** Stand-in for the crash reporter's user metadata (not in the tree): the session, its store and the user id waiting to be written. */
public final class ViewNotifier {
    public final Object sessionId;
    public final Object store;
    public final Object userIdRef = new java.util.concurrent.atomic.AtomicMarkableReference<String>(null, false);
    /** The workers that write the metadata (a WorkerPool). */
    public final Object workers = new workers.WorkerPool();

    public ViewNotifier(Object sessionId, Object store) {
        this.sessionId = sessionId;
        this.store = store;
    }
}
