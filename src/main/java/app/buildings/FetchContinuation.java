/*
 * Carries the resumed value and state label of a suspended BuildingCatalogUtils.runSuspendCall, so
 * that call can be re-entered with this continuation.
 */
package app.buildings;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;

public final class FetchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Function0 callback;

    public FetchContinuation(Continuation continuation2) {
        super(continuation2);
    }


    /**
     * Stores the resumed value, sets the sign bit of label, then re-enters runSuspendCall with
     * null for its first two arguments.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return BuildingCatalogUtils.runSuspendCall(null, null, this);
    }
}
