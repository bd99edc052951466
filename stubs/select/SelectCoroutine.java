package select;

import kotlin.coroutines.Continuation;

/** Stand-in for the select coroutine whose select SelectResume re-enters (the coroutines select internals here are partial). */
public abstract class SelectCoroutine {
    public abstract Object select(Continuation continuation);
}
