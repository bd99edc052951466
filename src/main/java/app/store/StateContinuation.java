/*
 * Saved state for a suspended BuildResult.readState call, holding the resume result, the label and
 * a MetricsMutex collector field.
 */
package app.store;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.concurrency.semaphore.MetricsMutex;

public final class StateContinuation extends ContinuationImpl {

    public Object result;
    public final BuildResult this$0;
    public int label;

    public MetricsMutex collector;

    public StateContinuation(BuildResult buildResult, Continuation continuation2) {
        super(continuation2);
        this.this$0 = buildResult;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        // Records the outcome and sets label's top bit while keeping its other bits, then calls
        // readState again with this object.
        this.result = outcome;
        this.label |= 1 << 31;
        return BuildResult.readState(this.this$0, this);
    }
}
