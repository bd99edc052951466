package app.concurrency.semaphore;

/** Stand-in for the semaphore interface that SemaphoreImpl implements (the coroutines library's, under this name). */
public interface PermitSemaphore {
    boolean tryAcquire();

    void release();
}
