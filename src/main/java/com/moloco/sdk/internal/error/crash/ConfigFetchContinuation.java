/*
 * Carries the suspended state of CrashReportingService.enableCrashReporting: the owner, URL,
 * config and last result survive across suspension points. When resumed, it stores the result,
 * sets the resumed flag and calls the function again with itself.
 */
package com.moloco.sdk.internal.error.crash;

import com.moloco.sdk.internal.configs.CrashReportingConfig;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfigFetchContinuation extends ContinuationImpl {

    public final CrashReportingService host;

    public CrashReportingService owner;
    public String url;
    public CrashReportingConfig config;
    public Object result;
    public int resultFlags;

    public ConfigFetchContinuation(CrashReportingService crashReportingService, Continuation<Object> continuation) {
        super(continuation);
        this.host = crashReportingService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.resultFlags |= Integer.MIN_VALUE;
        // Passes this same continuation back rather than a new one, so the saved fields and flag
        // stay with the call.
        return this.host.enableCrashReporting(null, this);
    }
}
