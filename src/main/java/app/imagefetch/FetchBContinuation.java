/*
 * Continuation that resumes a call to owner.b. invokeSuspend stores the resumed value, sets the
 * sign bit of label and calls owner.b again with a null first argument and this same object.
 */
package app.imagefetch;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;


public final class FetchBContinuation extends ContinuationImpl {
    public final FetchOwner owner;
    public Object result;
    public int label;

    public FetchBContinuation(FetchOwner owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = this.label | Integer.MIN_VALUE;
        return this.owner.b(null, this);
    }
}
