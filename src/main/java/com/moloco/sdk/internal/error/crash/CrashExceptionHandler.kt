/*
 * Acts as a thread's uncaught-exception handler: it hands the throwable to the crash recorder held
 * by the CrashReporter state, then passes the same thread and throwable on to the previous
 * handler, or ends the process when there is none.
 */
package com.moloco.sdk.internal.error.crash

import com.moloco.sdk.internal.MolocoLogger
import kotlin.system.exitProcess

internal class CrashExceptionHandler(
    private val state: CrashReporter,
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        try {
            val crashFunction = state.crashRecorder
            crashFunction.reportCrash(throwable)
        } catch (e: Throwable) {
            try {
                MolocoLogger.error(
                    "CrashDetectorService",
                    "Crash handling threw — chaining to the previous handler anyway",
                    e,
                )
                state.metrics.recordInternalError(step = "detector_swallow"); Unit
            } catch (_: Throwable) {
                Unit
            }
        }
        val previousHandler = state.previousHandler
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable)
        } else {
            exitProcess(status = 2)
        }
    }
}
