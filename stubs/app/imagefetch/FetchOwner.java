package app.imagefetch;

import kotlin.coroutines.Continuation;

/** Stand-in for the image fetcher whose suspend fetch FetchAContinuation and FetchBContinuation re-enter (the image library is not in the tree). */
public abstract class FetchOwner {
    public abstract Object a(Continuation continuation);

    public abstract Object b(Object key, Continuation continuation);
}
