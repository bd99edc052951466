package app.concurrency.semaphore;

/** Stand-in for the coroutines library's mutex owner object that SemaphoreOwners makes (its own internal, not in the tree). */
public final class MetricsMutex {
    /** The owner holding the mutex, and the state a resumed waiter clears. */
    public volatile Object owner;
    public volatile Object state;
    public static final java.util.concurrent.atomic.AtomicReferenceFieldUpdater<MetricsMutex, Object> ownerUpdater =
            java.util.concurrent.atomic.AtomicReferenceFieldUpdater.newUpdater(MetricsMutex.class, Object.class, "owner");
    public static final java.util.concurrent.atomic.AtomicReferenceFieldUpdater<MetricsMutex, Object> stateUpdater =
            java.util.concurrent.atomic.AtomicReferenceFieldUpdater.newUpdater(MetricsMutex.class, Object.class, "state");
    public MetricsMutex() {}

    /** Unlocks: an owner other than the holder (null skips the check) is refused. */
    public void release(Object owner) {
        if (owner != null && ownerUpdater.get(this) != owner) throw new IllegalStateException("This mutex is locked by another owner");
        ownerUpdater.set(this, null);
    }
}
