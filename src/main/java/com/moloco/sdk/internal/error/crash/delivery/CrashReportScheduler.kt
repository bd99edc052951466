/*
 * Turns stored crash reports into WorkManager upload jobs. scheduleStoredReports reads the reports
 * pending at the current time and passes each one to enqueueDelivery, with a delay until its next
 * allowed attempt. enqueueDelivery builds a one-time request for CrashReportUploadWorker that
 * needs a connected network and carries the row id and event id as input. It enqueues that request
 * on the transport's queue as unique work named after the event id.
 */
package com.moloco.sdk.internal.error.crash.delivery

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.error.crash.data.CrashReportStore
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransport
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

    fun enqueueDelivery(rowId: Long, delayMs: Long, eventId: String, existingWorkPolicy: Int) {
        val timeUnit = TimeUnit.MILLISECONDS
        try {
            OneTimeWorkRequest.Builder(CrashReportUploadWorker::class.java).apply {
                // The only requirement is a connected network; the charging, idle, battery and
                // storage flags are off and no content URI triggers are set.
                setConstraints(Constraints(NetworkType.CONNECTED, false, false, false, false, -1L, -1L, LinkedHashSet<Constraints.ContentUriTrigger>().toSet()))
                // If the worker asks for a retry, WorkManager waits 30 s, then about 60 s, 120 s
                // and so on.
                setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30_000L, timeUnit)
                // Input data: the stored row id and the event id of the report
                val inputPairs = arrayOf(
                    "crash_report_row_id" to rowId,
                    "crash_report_event_id" to eventId,
                )
                val inputBuilder = Data.Builder()
                for (pair in inputPairs) {
                    inputBuilder.put(pair.first, pair.second)
                }
                setInputData(inputBuilder.build())
                if (delayMs > 0L) {
                    setInitialDelay(delayMs, timeUnit)
                }
            }.build().also { workRequest ->
                // The policy is WorkManager's ExistingWorkPolicy counted from 1 (2 keeps the queued upload).
                transport.queue.enqueueUniqueWork(
                    "moloco_crash_report_$eventId",
                    ExistingWorkPolicy.values()[existingWorkPolicy - 1],
                    Collections.singletonList(workRequest),
                )
            }
        } catch (e: Throwable) {
            // Any failure is only logged, including an existingWorkPolicy outside 1 to 4 that
            // makes the array lookup throw.
            MolocoLogger.error(TAG, "Failed to enqueue crash report delivery", e)
        }
    }

    private companion object {
        const val TAG = "CrashReportDelivery"
    }
}
