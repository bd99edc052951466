package com.moloco.sdk.internal.error.crash.delivery

import android.content.Context

/**
 * Stand-in for the Moloco SDK's crash delivery hooks (not in the tree; the SDK's service graph is not rebuilt): what
 * the upload worker, which WorkManager creates by its class name, reaches the crash reporter's sender and scheduler
 * through. The SDK sets them when it starts its crash reporting; until then the worker's attempt fails and is retried.
 * The crash reporting service sets the last two when it is enabled: the pending report's endpoint and metadata, and the store.
 */
internal object CrashDeliveryHooks {
    var reportConfigProvider: () -> Any? = { null }
    var reportStoreProvider: () -> com.moloco.sdk.internal.error.crash.data.CrashReportStore? = { null }
    lateinit var senderFactory: (Context) -> CrashReportSender
    lateinit var schedulerFactory: (Context) -> CrashReportScheduler
}
