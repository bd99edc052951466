package continuation;

/** Stand-in for the coroutine library's cancellable continuation under this name (not in the tree): the members app.concurrency.semaphore.SemaphoreResumer implements. */
public interface Callback2 {
    boolean isActive();

    void resumeWith(Object result);

    boolean cancel(Throwable cause);

    kotlin.coroutines.CoroutineContext getContext();

    void onCancellation(Object cause);

    void dispatchResume(Object value, lifecycle.LifecycleRegistry token);

    markers.Marker tryResume(Object value, lifecycle.LifecycleRegistry token);
}
