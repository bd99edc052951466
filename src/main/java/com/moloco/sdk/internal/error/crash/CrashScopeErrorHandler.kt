/*
 * Coroutine exception handler for crash-reporting scopes: it logs the uncaught exception and
 * records a crash_reporting_internal_error metric with step coroutine_handler through the shared
 * recorder from MetricsRecorderProvider. Both steps sit inside runCatching, so an error while
 * handling is dropped rather than thrown from the handler.
 */
package com.moloco.sdk.internal.error.crash

import com.moloco.sdk.acm.MetricEvent
import com.moloco.sdk.acm.recorder.MetricsRecorderProvider
import com.moloco.sdk.internal.MolocoLogger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class CrashScopeErrorHandler(
    key: CoroutineContext.Key<*>,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable,
    ) {
        runCatching {
            MolocoLogger.error(
                "CrashReportingScopes",
                "Uncaught exception in crash-reporting scope",
                exception,
            )
            MetricsRecorderProvider.recorder()
                .record(MetricEvent("crash_reporting_internal_error").apply { put("step", "coroutine_handler") })
        }
    }
}
