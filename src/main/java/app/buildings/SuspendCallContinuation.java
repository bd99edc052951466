/*
 * Suspension state for JsonImporter.resolveRoutes. The L$ and I$ fields keep its locals across
 * suspension points, and label records where execution resumes.
 */
package app.buildings;

import android.content.Context;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCallContinuation extends ContinuationImpl {
    public Context L$0;
    public String L$1;
    public String L$2;
    public String L$3;
    public int I$0;
    public Object result;
    public int label;
    public final JsonImporter this$0;

    public SuspendCallContinuation(JsonImporter owner, ContinuationImpl completion) {
        super(completion);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resumption, so resolveRoutes reads its state from
        // this object rather than from the null arguments.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resolveRoutes(null, null, null, null, null, this);
    }
}
