/*
 * Carries the suspended state of CrashReportingService.scanPendingReports: the owner and last
 * result. When resumed, it stores the result, sets the resumed flag and calls the function again
 * with itself, so the scan picks up from its saved state.
 */
package com.moloco.sdk.internal.error.crash;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScanContinuation extends ContinuationImpl {

    public final CrashReportingService host;

    public CrashReportingService owner;
    public Object result;
    public int resultFlags;

    public ScanContinuation(CrashReportingService crashReportingService, Continuation<Object> continuation) {
        super(continuation);
        this.host = crashReportingService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.resultFlags |= Integer.MIN_VALUE;
        return this.host.scanPendingReports(this);
    }
}
