/*
 * Coroutine frame for DeferredAction.fetch that saves the call's context, key, mode and state
 * between suspensions and hands itself back to fetch on resume.
 */
package app.runtime;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;


public final class FetchContinuation extends ContinuationImpl {
    public Object context;
    public String key;
    public FetchMode mode;
    public final DeferredAction owner;
    public int state;

    /**
     * The owner is fixed here; the parent continuation goes to ContinuationImpl.
     */
    public FetchContinuation(DeferredAction deferredAction, Continuation continuation) {
        super(continuation);
        this.owner = deferredAction;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.context = $result;
        // sign bit marks a resumed call
        this.state |= Integer.MIN_VALUE;
        // Passes this frame, with its saved fields and flagged state, back into the owner's fetch.
        return DeferredAction.fetch(this.owner, null, null, this);
    }
}
