/*
 * Coroutine frame for the static gc.NativeAdParser.parseAssets, with no owner object and a
 * NativeAdAsset field that stays on this frame between suspensions; resumption stores the value
 * and re-enters parseAssets.
 */
package com.moloco.sdk.internal.publisher.nativead.parser;

import com.moloco.sdk.internal.publisher.nativead.model.NativeAdAsset;

public final class ParseAssetsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int resultFlags;
    public NativeAdAsset asset;

    public ParseAssetsContinuation(kotlin.coroutines.Continuation<Object> completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumed frame so the suspend function reuses this continuation.
        this.resultFlags |= 0x80000000;
        // The result is returned unboxed, suspended marker included.
        return gc.NativeAdParser.parseAssets(null, null, this);
    }
}
