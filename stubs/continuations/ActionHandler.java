package continuations;

/** Stand-in for a coroutine continuation of the task library (not in the tree): the value it resumed with, or its cancellation. */
public final class ActionHandler {
    public Object result;
    public Throwable cancelCause;
    public boolean cancelled;

    public void resumeWith(Object value) {
        result = value;
    }

    public void cancel(Throwable cause) {
        cancelled = true;
        cancelCause = cause;
    }
}
