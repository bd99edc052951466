/*
 * Continuation frame for f_2.b: when resumed it stores the incoming result in r, flags t and calls
 * b again with null for the first two arguments and itself as the frame.
 */
package com.moloco.sdk.acm.http;

public final class d_2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object r;
    public int t;
    public final f_2 s;

    public d_2(f_2 owner, kotlin.coroutines.Continuation<Object> completion) {
        super(completion);
        this.s = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object outcome;
        this.r = result;
        // The sign bit marks that the call is being resumed.
        this.t |= Integer.MIN_VALUE;
        outcome = this.s.b(null, null, this);
        // The suspension marker is passed up unchanged; any other outcome is boxed first.
        return outcome == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? outcome : ct.Results.box(outcome);
    }
}
