/*
 * Keeps the coroutine frame of the static NativeAdLoader.resolveAd, with adId and state held as
 * untyped Object fields; each resumption stores the resumed value, sets the mark and calls
 * resolveAd with this continuation.
 */
package com.moloco.sdk.internal.publisher.nativead;

public final class ResolveAdContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final NativeAdLoader owner;
    public Object adId;
    public Object state;
    public Object result;
    public int resultFlags;

    public ResolveAdContinuation(NativeAdLoader owner, kotlin.coroutines.Continuation<Object> completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumed frame so the suspend function reuses this continuation.
        this.resultFlags |= 0x80000000;
        Object r = NativeAdLoader.resolveAd(this.owner, null, null, null, this);
        // Suspension passes through unchanged, and a completed value goes through ct.Results.box.
        return r == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? r : ct.Results.box(r);
    }
}
