/*
 * Keeps NativeAdLoader.fetchAd's coroutine frame: on resumption invokeSuspend stores the resumed
 * value in result, sets the resumed mark and calls fetchAd again with this object as its
 * continuation.
 */
package com.moloco.sdk.internal.publisher.nativead;

public final class FetchAdContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final NativeAdLoader owner;
    public Object result;
    public int resultFlags;

    public FetchAdContinuation(NativeAdLoader owner, kotlin.coroutines.Continuation<Object> completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumed frame so the suspend function reuses this continuation.
        resultFlags |= 0x80000000;
        Object r = owner.fetchAd(null, null, null, this);
        // COROUTINE_SUSPENDED is returned untouched so the caller suspends too; any other value is
        // passed through ct.Results.box first.
        return r == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? r : ct.Results.box(r);
    }
}
