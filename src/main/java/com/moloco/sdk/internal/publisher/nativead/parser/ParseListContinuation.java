/*
 * Coroutine frame for the static gc.NativeAdParser.parseList; the items list, the long delay and
 * the state fields stay on this object across suspensions, and each resumption stores the value
 * before calling parseList again.
 */
package com.moloco.sdk.internal.publisher.nativead.parser;

import java.util.List;

public final class ParseListContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int resultFlags;
    public List items;
    public long delay;
    public Object state;

    public ParseListContinuation(kotlin.coroutines.Continuation<Object> completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumed frame so the suspend function reuses this continuation.
        this.resultFlags |= 0x80000000;
        return gc.NativeAdParser.parseList(null, null, 0L, this);
    }
}
