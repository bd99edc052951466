/*
 * Coroutine frame for the static gc.NativeAdParser.parseVast, holding the VastRenderTask, the
 * NativeAdData and a long timeoutMs on this object across suspensions.
 */
package com.moloco.sdk.internal.publisher.nativead.parser;

import com.moloco.sdk.internal.publisher.nativead.model.NativeAdData;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastRenderTask;

public final class ParseVastContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int resultFlags;
    public VastRenderTask vastAd;
    public NativeAdData nativeAdData;
    public long timeoutMs;

    public ParseVastContinuation(kotlin.coroutines.Continuation<Object> completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumed frame so the suspend function reuses this continuation.
        this.resultFlags |= 0x80000000;
        // Re-enters parseVast with null, null and 0 followed by this frame; whatever parseVast
        // returns goes back unboxed.
        return gc.NativeAdParser.parseVast(null, null, 0L, this);
    }
}
