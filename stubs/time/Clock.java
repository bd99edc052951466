package time;

/** Stand-in for a library's clock under this name (not in the tree): the coroutine context it runs on. */
public final class Clock {
    public final kotlin.coroutines.CoroutineContext context;

    public Clock(kotlin.coroutines.CoroutineContext context) {
        this.context = context;
    }
}
