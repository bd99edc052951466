package coroutines;

/** Stand-in for the coroutines library's cancellable continuation under this name (internal to the library): its resume mode and the continuation it wraps. */
public final class ActionHandler {
    public final int resumeMode;
    public final Object delegate;

    public ActionHandler(int resumeMode, Object delegate) {
        this.resumeMode = resumeMode;
        this.delegate = delegate;
    }
}
