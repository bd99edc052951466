/*
 * Saved state for a suspended call to q on an a_2 instance, holding the resume result, the label
 * and a kotlinx Mutex.
 */
package app.store;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.velvovik.adapters.exchange.rendering.sdk.deviceData.managers.a_2;

import kotlinx.coroutines.sync.Mutex;

public final class MutexContinuation extends ContinuationImpl {

    public Object result;
    public final a_2 this$0;
    public int label;

    public Mutex mutex;

    public MutexContinuation(a_2 manager, Continuation continuation2) {
        super(continuation2);
        this.this$0 = manager;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        // Records the outcome and sets label's top bit while keeping its lower bits, then calls q
        // again with this same object.
        this.result = outcome;
        this.label |= 1 << 31;
        return this.this$0.q(this);
    }
}
