/*
 * Keeps NativeAdLoader.prepareAssets's coroutine frame; state, bidResponse and assetLoader are
 * fields that persist on this object between suspensions, and invokeSuspend stores the resumed
 * value before calling the static prepareAssets again with this continuation.
 */
package com.moloco.sdk.internal.publisher.nativead;

import com.moloco.sdk.acm.MetricsFlush;

import com.moloco.sdk.internal.publisher.FlowSource;

public final class PrepareAssetsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final NativeAdLoader owner;
    public Object state;
    public MetricsFlush bidResponse;
    public FlowSource assetLoader;
    public Object result;
    public int resultFlags;

    public PrepareAssetsContinuation(NativeAdLoader owner, kotlin.coroutines.Continuation<Object> completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumed frame so the suspend function reuses this continuation.
        resultFlags |= 0x80000000;
        Object r = NativeAdLoader.prepareAssets(this.owner, null, null, null, this);
        // The suspended marker passes through as is, and a finished value goes through
        // ct.Results.box.
        return r == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? r : ct.Results.box(r);
    }
}
