package com.moloco.sdk.internal.error.crash.delivery

import android.content.Context

/**
 * Stand-in for the Moloco SDK's crash delivery hooks (not in the tree; the SDK's service graph is not rebuilt): what
 * the upload worker, which WorkManager creates by its class name, reaches the crash reporter's sender and scheduler
 * through. The SDK sets them when it starts its crash reporting; until then the worker's attempt fails and is retried.
 */
internal object CrashDeliveryHooks {
    lateinit var senderFactory: (Context) -> CrashReportSender
    lateinit var schedulerFactory: (Context) -> CrashReportScheduler
}
