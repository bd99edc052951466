/*
 * Coroutine frame for Slot.poll that saves the observable and the resumed result, flags the state
 * as resumed and calls poll again with itself.
 */
package app.runtime;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;


public final class PollContinuation extends ContinuationImpl {
    public Object observable;
    public final Slot owner;
    public Object result;
    public int state;

    public PollContinuation(Slot slot, Continuation continuation2) {
        super(continuation2);
        this.owner = slot;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // sign bit marks a resumed call
        this.state |= Integer.MIN_VALUE;
        // Hands this frame, with its saved fields, back to the owning Slot's poll.
        return this.owner.poll(null, this);
    }
}
