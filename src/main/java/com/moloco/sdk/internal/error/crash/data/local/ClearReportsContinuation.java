/*
 * Coroutine continuation: on resume it stores the result, sets the sign bit of stateFlags and
 * calls the handler's loadAllCrashReports with itself as the continuation, returning whatever that
 * call returns.
 */
package com.moloco.sdk.internal.error.crash.data.local;

import app.callbacks.MultiCallbackHandler;

// ClearReportsContinuation: continuation for loadAllCrashReports()
public final class ClearReportsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public MultiCallbackHandler sourceService;
    public Object result;
    public int stateFlags;
    public final MultiCallbackHandler service;

    public ClearReportsContinuation(MultiCallbackHandler service, kotlin.coroutines.Continuation<Object> completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The OR sets only the sign bit and keeps every lower bit of stateFlags.
        this.stateFlags |= Integer.MIN_VALUE;
        return service.loadAllCrashReports(this);
    }
}
