/*
 * Saved state for a suspended BuildResult.runJob call: the resume result, the label and a
 * ResourceHolder job field.
 */
package app.store;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import resource.ResourceHolder;

public final class JobContinuation extends ContinuationImpl {

    public Object result;
    public final BuildResult this$0;
    public int label;

    public ResourceHolder job;

    public JobContinuation(BuildResult buildResult, Continuation continuation2) {
        super(continuation2);
        this.this$0 = buildResult;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        // Records the outcome and sets label's top bit, then calls runJob again with a null second
        // argument and this object.
        this.result = outcome;
        this.label |= 1 << 31;
        return BuildResult.runJob(this.this$0, null, this);
    }
}
