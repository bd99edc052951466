package com.moloco.sdk.internal.publisher.nativead;

/**
 * Suspension frame for parseAd. Unlike its siblings, it returns the raw result without wrapping it
 * in Result.
 */
public final class ParseAdContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final NativeAdLoader owner;
    public Object result;
    public int resultFlags;

    public ParseAdContinuation(NativeAdLoader owner, kotlin.coroutines.Continuation<Object> completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumed frame so the suspend function reuses this continuation.
        this.resultFlags |= 0x80000000;
        return this.owner.parseAd(null, 0L, this);
    }
}
