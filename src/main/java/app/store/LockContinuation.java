/*
 * Saved state for a suspended BuildResult.readWithLock call, with an isLocked flag and a pending
 * Preferences alongside the result and label.
 */
package app.store;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;


public final class LockContinuation extends ContinuationImpl {

    public boolean isLocked;

    public Object result;
    public final BuildResult this$0;
    public int label;

    public Preferences pending;

    public LockContinuation(BuildResult buildResult, Continuation continuation2) {
        super(continuation2);
        this.this$0 = buildResult;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        // Records the outcome, sets label's top bit, and calls readWithLock again with false and
        // this object.
        this.result = outcome;
        this.label |= 1 << 31;
        return BuildResult.readWithLock(this.this$0, false, this);
    }
}
