/*
 * Keeps the coroutine frame for NativeAdLoader.render, which is called on the owner instance,
 * unlike the static prepareAssets; the state, Config bidResponse and assetLoader fields persist on
 * this object, and each resumption stores the value before re-entering render.
 */
package com.moloco.sdk.internal.publisher.nativead;

import com.moloco.sdk.internal.publisher.FlowSource;

import com.moloco.sdk.internal.ortb.model.Config;

public final class RenderAdContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final NativeAdLoader owner;
    public Object state;
    public Config bidResponse;
    public FlowSource assetLoader;
    public Object result;
    public int resultFlags;

    public RenderAdContinuation(NativeAdLoader owner, kotlin.coroutines.Continuation<Object> completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumed frame so the suspend function reuses this continuation.
        resultFlags |= 0x80000000;
        Object r = this.owner.render(null, null, null, 0L, this);
        // Returns COROUTINE_SUSPENDED as is so suspension reaches the caller; other results are
        // passed through ct.Results.box.
        return r == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? r : ct.Results.box(r);
    }
}
