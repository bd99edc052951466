/*
 * Saved state for a suspended BuildResult.readIndex call, holding its resume result, label and an
 * index field.
 */
package app.store;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;


public final class IndexContinuation extends ContinuationImpl {

    public int index;

    public Object result;
    public final BuildResult this$0;
    public int label;

    public IndexContinuation(BuildResult buildResult, Continuation continuation2) {
        super(continuation2);
        this.this$0 = buildResult;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        // Stores the outcome and sets label's top bit, keeping its other bits, then calls
        // readIndex again with this object.
        this.result = outcome;
        this.label |= 1 << 31;
        return BuildResult.readIndex(this.this$0, this);
    }
}
