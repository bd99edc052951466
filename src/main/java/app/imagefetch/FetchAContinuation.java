/*
 * Continuation that resumes a call to owner.a. invokeSuspend stores the resumed value, sets the
 * sign bit of label and passes this same object back to owner.a, so the decoder, fetcher and key
 * fields are still there on re-entry.
 */
package app.imagefetch;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import diskcache.EditorCloser;


public final class FetchAContinuation extends ContinuationImpl {
    public EditorCloser decoder;
    public FetchOwner fetcher;
    public Object key;
    public final FetchOwner owner;
    public Object result;
    public int label;

    public FetchAContinuation(FetchOwner owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = this.label | Integer.MIN_VALUE;
        return this.owner.a(this);
    }
}
