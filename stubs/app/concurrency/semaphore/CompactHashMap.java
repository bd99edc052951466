package app.concurrency.semaphore;

import java.util.concurrent.atomic.AtomicInteger;

/** Stand-in for the coroutines library's semaphore implementation base that SemaphoreImpl extends (its own internal, not in the tree): a count of permits. */
public abstract class CompactHashMap {
    public final AtomicInteger availablePermits;

    protected CompactHashMap(int permits) {
        if (permits < 0) throw new IllegalArgumentException("Semaphore should have at least 0 permits, but had " + permits);
        this.availablePermits = new AtomicInteger(permits);
    }

    public boolean tryAcquire() {
        while (true) {
            int p = availablePermits.get();
            if (p <= 0) return false;
            if (availablePermits.compareAndSet(p, p - 1)) return true;
        }
    }

    public void release() {
        availablePermits.incrementAndGet();
    }
}
