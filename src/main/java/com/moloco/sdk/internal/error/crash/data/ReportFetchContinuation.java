/*
 * Coroutine continuation: when resumed, it keeps the incoming result, sets the sign bit of
 * stateFlags and calls CrashReportStore.fetchSince again with 0L, passing itself as the
 * continuation argument.
 */
package com.moloco.sdk.internal.error.crash.data;

// ReportFetchContinuation: continuation for fetchSince()
public final class ReportFetchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final CrashReportStore source;
    public CrashReportStore sourceCache;
    public Object result;
    public int stateFlags;

    public ReportFetchContinuation(CrashReportStore source, kotlin.coroutines.Continuation<Object> next) {
        super(next);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateFlags |= Integer.MIN_VALUE;
        return source.fetchSince(0L, this);
    }
}
