package app.concurrency.semaphore;

/** Stand-in for the coroutines library's mutex owner object that SemaphoreOwners makes (its own internal, not in the tree). */
public final class MetricsMutex {
    public MetricsMutex() {}
}
