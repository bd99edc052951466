package com.moloco.sdk.internal.error.crash.delivery

/** Stand-in for the Moloco SDK's outcome of one crash report delivery (not in the tree): delivered, failed for a reason, or skipped until a time. */
sealed class CrashDeliveryResult

/** The report was delivered. */
object DeliveredResult : CrashDeliveryResult()

/** The report was dropped; [category] says why. */
data class FailedDelivery(val category: String) : CrashDeliveryResult()

/** The report waits, until [notBeforeMs] when rate limited. */
data class SkippedDelivery(val notBeforeMs: Long?) : CrashDeliveryResult()
