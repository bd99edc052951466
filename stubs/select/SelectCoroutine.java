package select;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/** Stand-in for the select coroutine whose select SelectResume re-enters (the coroutines select internals here are partial): its context and the value a clause selected. */
public abstract class SelectCoroutine {
    public final CoroutineContext context;
    public Object selected;

    public SelectCoroutine() {
        this(null);
    }

    public SelectCoroutine(CoroutineContext context) {
        this.context = context;
    }

    /** The value the completed clause handed over (null while none has). */
    public Object select(Continuation continuation) {
        return selected;
    }
}
