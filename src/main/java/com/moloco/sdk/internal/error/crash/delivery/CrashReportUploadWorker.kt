/*
 * Runs one crash report delivery attempt as a WorkManager job. doWork reads a row id and event id
 * from the input data and checks a delivery flag stored in shared preferences. If delivery is
 * allowed, it asks the sender from CrashDeliveryHooks to send the report and turns the outcome
 * into a WorkManager Result. A skipped delivery with a future time is re-enqueued through the
 * scheduler from CrashDeliveryHooks. A thrown error leads to a retry until the attempt cap is
 * reached.
 */
package com.moloco.sdk.internal.error.crash.delivery

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.moloco.sdk.internal.MolocoLogger

/**
 * Worker that delivers one crash report, identified by its row id. Collaborators are
 * supplied by [CrashDeliveryHooks].
 */
class CrashReportUploadWorker(
    appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        return runCatching {
            val rowId = inputData.getLong(KEY_ROW_ID, -1L)
            val eventId = inputData.getString(KEY_EVENT_ID)

            // The flag has three values: false stops this job for good, null means the flag was
            // never stored and retries within the cap, and true goes on to delivery.
            when (lastKnownWorkManagerDeliveryEnabled(applicationContext)) {
                false -> {
                    MolocoLogger.info(TAG, "Crash report delivery disabled by last-known config — stopping")
                    Result.failure()
                }
                null -> {
                    MolocoLogger.info(TAG, "Crash report delivery deferred — config not yet known")
                    // With MAX_ATTEMPTS at 10, any run whose runAttemptCount is 10 or more returns
                    // failure instead of retry.
                    if (runAttemptCount >= MAX_ATTEMPTS) Result.failure() else Result.retry()
                }
                true -> {
                    // Nothing to deliver without a row id and an event id.
                    if (rowId == -1L || eventId == null) {
                        // Missing input returns success, so WorkManager does not retry a job that
                        // has nothing to send.
                        Result.success()
                    } else {
                        when (val result = CrashDeliveryHooks.senderFactory(applicationContext).sendReport(
                            rowId = rowId,
                            appKey = "workmanager",
                        )) {
                            is DeliveredResult -> Result.success()
                            is SkippedDelivery -> scheduleRetry(rowId, eventId, result.notBeforeMs)
                            is FailedDelivery -> {
                                // A failed delivery is logged and then returned as success, so the
                                // report is dropped rather than retried.
                                MolocoLogger.info(TAG, "Crash report dropped: ${result.category}")
                                Result.success()
                            }
                        }
                    }
                }
            }
        }.getOrElse { throwable ->
            MolocoLogger.error(TAG, "Crash report delivery attempt failed", throwable)
            // Any exception thrown in the block above, including from the sender or scheduler,
            // gets the same attempt cap.
            if (runAttemptCount >= MAX_ATTEMPTS) Result.failure() else Result.retry()
        }
    }

    /**
     * With no time or a time already passed, WorkManager's own retry is used. Otherwise a new
     * delayed job is enqueued and this one succeeds; for example, a retryAtMillis 5000 ms after
     * now gives delayMs 5000.
     */
    fun scheduleRetry(rowId: Long, eventId: String, retryAtMillis: Long?): Result {
        val nowMillis = System.currentTimeMillis()
        if (retryAtMillis == null || retryAtMillis <= nowMillis) {
            return Result.retry()
        }
        CrashDeliveryHooks.schedulerFactory(applicationContext).enqueueDelivery(
            rowId = rowId,
            delayMs = retryAtMillis - nowMillis,
            eventId = eventId,
            existingWorkPolicy = 4,
        )
        return Result.success()
    }

    /**
     * Returns null when the key was never stored and also when reading preferences throws, and
     * doWork treats both cases as not yet known.
     */
    private fun lastKnownWorkManagerDeliveryEnabled(context: Context): Boolean? {
        return runCatching {
            val prefs = context.getSharedPreferences(CRASH_REPORTING_SHARED_PREFS_NAME, Context.MODE_PRIVATE)
            if (!prefs.contains(WM_DELIVERY_ENABLED_KEY)) {
                null
            } else {
                prefs.getBoolean(WM_DELIVERY_ENABLED_KEY, false)
            }
        }.getOrNull()
    }

    internal companion object {
        private const val TAG = "CrashReportUploadWorker"
        internal const val KEY_ROW_ID = "crash_report_row_id"
        internal const val KEY_EVENT_ID = "crash_report_event_id"
        private const val MAX_ATTEMPTS = 10
        private const val CRASH_REPORTING_SHARED_PREFS_NAME = "moloco_crash_reporting"
        private const val WM_DELIVERY_ENABLED_KEY = "wm_delivery_enabled"
    }
}
