package wiring;

/** Stand-in for an ad library's dispatcher under this name (not in the tree) that app.runtime.ServiceFactory builds: its scope and coroutine context. */
public final class Dispatch {
    public final app.runtime.Scope scope;
    public final kotlin.coroutines.CoroutineContext context;

    public Dispatch(app.runtime.Scope scope, kotlin.coroutines.CoroutineContext context) {
        this.scope = scope;
        this.context = context;
    }
}
