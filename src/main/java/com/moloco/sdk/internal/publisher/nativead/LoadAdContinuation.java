/*
 * Keeps NativeAdLoader.load's coroutine frame; because they live on this object, the adResponse,
 * nativeAd and adId fields outlast each suspension, and resuming stores the value before
 * re-entering the static load with this continuation.
 */
package com.moloco.sdk.internal.publisher.nativead;

import com.moloco.sdk.acm.MetricsFlush;

public final class LoadAdContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final NativeAdLoader owner;
    public MetricsFlush adResponse;
    public NativeAdLoader nativeAd;
    public String adId;
    public Object result;
    public int resultFlags;

    public LoadAdContinuation(NativeAdLoader owner, kotlin.coroutines.Continuation<Object> completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumed frame so the suspend function reuses this continuation.
        resultFlags |= 0x80000000;
        // Unlike fetchAd's frame, load's return value goes back as is, suspended marker included,
        // with no ct.Results.box step.
        return NativeAdLoader.load(this.owner, null, 0L, this);
    }
}
