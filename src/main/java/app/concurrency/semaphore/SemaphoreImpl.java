/*
 * A PermitSemaphore built entirely on CompactHashMap, which receives the permit count.
 */
package app.concurrency.semaphore;

public final class SemaphoreImpl extends CompactHashMap implements PermitSemaphore {
    public SemaphoreImpl(int permits) {
        super(permits);
    }
}
