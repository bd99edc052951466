package com.moloco.sdk.internal.publisher.nativead;

import com.moloco.sdk.internal.publisher.FlowSource;

import com.moloco.sdk.internal.ortb.model.Config;

import ct.Result;

/**
 * Suspension frame for render. On resume, render gets only null and zero arguments, so its inputs
 * must come from the fields held here.
 */
public final class RenderAdContinuation extends kt.ContinuationImpl {
    public final NativeAdLoader owner;
    public Object state;
    public Config bidResponse;
    public FlowSource assetLoader;
    public Object result;
    public int resultFlags;

    public RenderAdContinuation(NativeAdLoader owner, kt.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumed frame so the suspend function reuses this continuation.
        resultFlags |= 0x80000000;
        Object r = this.owner.render(null, null, null, 0L, this);
        // Any value other than the suspension marker is wrapped in Result. The marker itself must
        // pass through unwrapped so the caller keeps waiting.
        return r == coroutines.lambdas.CoroutineSingletons.COROUTINE_SUSPENDED ? r : new Result(r);
    }
}
