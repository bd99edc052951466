/*
 * Continuation frame for f_2.a that keeps r and s across suspension; resuming stores the result in
 * t, flags v and calls a again with zero, two nulls and itself as the frame.
 */
package com.moloco.sdk.acm.http;

import java.io.Serializable;

import os.u_2;

public final class e_2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public f_2 r;
    public u_2 s;
    public Object t;
    public int v;
    public final f_2 u;

    public e_2(f_2 owner, kotlin.coroutines.Continuation<Object> completion) {
        super(completion);
        this.u = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Serializable outcome;
        this.t = result;
        // The sign bit marks that the call is being resumed.
        this.v |= Integer.MIN_VALUE;
        outcome = this.u.a(0L, null, null, this);
        // The suspension marker is returned as is, so the caller stays suspended; a finished
        // outcome is boxed before it is returned.
        return outcome == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? outcome : ct.Results.box(outcome);
    }
}
