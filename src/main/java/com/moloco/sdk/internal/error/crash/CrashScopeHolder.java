/*
 * Builds, once at class load, the single coroutine scope shared by crash-reporting work. A
 * supervisor job keeps one failing child from cancelling the others, work runs on the IO
 * dispatcher, and a handler under the CoroutineExceptionHandler key receives uncaught coroutine
 * failures.
 */
package com.moloco.sdk.internal.error.crash;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;


public abstract class CrashScopeHolder {
    public static final CoroutineScope crashScope;

    static {
        CrashScopeErrorHandler crashScopeErrorHandler = new CrashScopeErrorHandler(CoroutineExceptionHandler.Key);
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        crashScope = CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getIO()).plus(crashScopeErrorHandler));
    }
}
