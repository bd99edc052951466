package com.moloco.sdk.internal.error.crash.delivery

import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.error.crash.data.CrashReportStore
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransport
import notifications.g0_2
import java.util.Collections
import java.util.concurrent.TimeUnit

internal class CrashReportScheduler(
    private val transport: PersistentTransport,
    private val repository: CrashReportStore,
) {
    private val clock: () -> Long = System::currentTimeMillis

    suspend fun scheduleStoredReports() {
        val now = clock()
        repository.pendingReports(now).forEach { pendingReport ->
            val delayMs = (pendingReport.nextAttemptMs - clock()).coerceAtLeast(0L)
            enqueueDelivery(
                rowId = pendingReport.id,
                delayMs = delayMs,
                eventId = pendingReport.eventId,
                existingWorkPolicy = 2,
            )
        }
    }

    /**
     * Any failure here, including the overflow check below, is logged and swallowed, so callers
     * never see an exception.
     */
    fun enqueueDelivery(rowId: Long, delayMs: Long, eventId: String, existingWorkPolicy: Int) {
        val timeUnit = TimeUnit.MILLISECONDS
        try {
            androidx.room.f_2(CrashReportUploadWorker::class.java).apply {
                (e as z8.n_2).j = q8.c_2(2, false, false, false, false, -1L, -1L, LinkedHashSet().toSet())
                J(1, 30_000L)
                // Input data: the stored row id and the event id of the report
                val inputPairs = arrayOf(
                    "crash_report_row_id" to rowId,
                    "crash_report_event_id" to eventId,
                )
                val inputBuilder = g0_2(16)
                for (pair in inputPairs) {
                    inputBuilder.A(pair.first, pair.second)
                }
                (e as z8.n_2).e = inputBuilder.o()
                // A zero delay leaves the initial delay unset instead of writing 0.
                if (delayMs > 0L) {
                    (e as z8.n_2).g = timeUnit.toMillis(delayMs)
                    // Rejects a delay that would overflow a Long when added to the current
                    // wall-clock time.
                    if (Long.MAX_VALUE - System.currentTimeMillis() <= (e as z8.n_2).g) {
                        throw IllegalArgumentException("The given initial delay is too large and will cause an overflow!")
                    }
                }
            }.j().also { workRequest ->
                r8.k(
                    transport.queue,
                    "moloco_crash_report_$eventId",
                    existingWorkPolicy,
                    Collections.singletonList(workRequest),
                ).a()
            }
        } catch (e: Throwable) {
            MolocoLogger.error(TAG, "Failed to enqueue crash report delivery", e)
        }
    }

    private companion object {
        const val TAG = "CrashReportDelivery"
    }
}
