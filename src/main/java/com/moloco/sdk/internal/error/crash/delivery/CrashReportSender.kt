/*
 * Uploads one stored crash report and updates the store from the outcome. processReport loads the
 * row and deletes it if it cannot be sent. It returns without sending if the row is not yet due or
 * the device is offline, and tags the payload when the app version changed. It then posts a
 * newline-joined envelope and deletes, reschedules or keeps the row depending on the result.
 * sendReport adds the onResult callback, and sendAllPending walks the pending reports with a short
 * pause between them.
 */
package com.moloco.sdk.internal.error.crash.delivery

import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.error.crash.CrashReportingTunables
import com.moloco.sdk.internal.error.crash.data.CrashReportStore
import com.moloco.sdk.internal.error.crash.data.network.ApiError
import com.moloco.sdk.internal.error.crash.data.network.RateLimited
import com.moloco.sdk.internal.error.crash.data.network.Success
import com.moloco.sdk.internal.error.crash.data.network.TransientError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import messaging.DownloadRequest
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Core crash report delivery orchestrator.
 *
 * Handles: guard checks → connectivity check → HTTP upload → persist rate limit →
 *          delete on success/terminal.
 */
internal class CrashReportSender(
    private val repository: CrashReportStore,
    private val uploader: DownloadRequest,
    private val appVersionProvider: () -> String,
    private val connectivityCheck: () -> Boolean,
    private val retryPolicyProvider: () -> CrashReportingTunables,
    private val onResult: (CrashDeliveryResult, String) -> Unit,
) {
    private val clock: () -> Long = System::currentTimeMillis

    /**
     * Delivers a specific report by its SQLite row ID, then passes the result to [onResult].
     */
    suspend fun sendReport(
        rowId: Long,
        appKey: String,
    ): CrashDeliveryResult = processReport(rowId).also { onResult(it, appKey) }

    suspend fun processReport(rowId: Long): CrashDeliveryResult {
        val now = clock()
        val report = repository.dataSource.findById(rowId)
            ?: return FailedDelivery("missing")
        var payload = report.payload
        val storedAppVersion = report.appVersion
        val endpointUrl = report.endpointUrl
        val retryPolicy = retryPolicyProvider()

        // These checks run before the due-time check, so a row that is expired or out of attempts
        // is deleted even while it waits on a rate limit.
        val guardReason = when {
            endpointUrl.isBlank() -> "bad_url"
            // With a limit of 3, a row already tried 3 times is deleted instead of sent.
            report.attempts >= retryPolicy.maxDeliveryAttempts -> "max_attempts"
            report.createdMs < now - retryPolicy.reportTtlMs -> "expired"
            else -> null
        }
        if (guardReason != null) {
            repository.deleteReport(report.id)
            return FailedDelivery(guardReason)
        }

        // A row whose nextAttemptMs lies in the future is left untouched, and its time is
        // returned.
        report.nextAttemptMs.takeIf { it > now }?.let { return SkippedDelivery(it) }

        // A check that throws counts as online, so the upload is attempted.
        val online = runCatching { connectivityCheck() }.getOrElse { true }
        if (!online) {
            MolocoLogger.info(TAG, "Offline — deferring crash report delivery (no attempt consumed)")
            return SkippedDelivery(null)
        }

        val eventId = report.eventId
        val sentAt = run {
            // A new formatter is built on each call; the output is UTC time with milliseconds and
            // a literal Z.
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            sdf.format(now)
        }
        val currentVersion = appVersionProvider()

        // An empty current version skips the patch. Existing tags and extra keys are kept, and
        // only two keys are added or overwritten. If the payload or either field is not a JSON
        // object, the exception is logged and the original payload is sent, because payload is
        // reassigned only at the end.
        if (currentVersion.isNotEmpty() && currentVersion != storedAppVersion) {
            try {
                val root = Json.parseToJsonElement(payload).jsonObject.toMutableMap()
                val patchedTags = buildMap { putAll((root["tags"]?.jsonObject) ?: JsonObject(emptyMap())) }
                    .toMutableMap()
                patchedTags["appVersionMismatch"] = JsonPrimitive("true")
                root["tags"] = JsonObject(patchedTags)
                val patchedExtra = buildMap { putAll((root["extra"]?.jsonObject) ?: JsonObject(emptyMap())) }
                    .toMutableMap()
                patchedExtra["crashFromOlderAppVersion"] = JsonPrimitive(storedAppVersion)
                root["extra"] = JsonObject(patchedExtra)
                payload = JsonObject(root).toString()
            } catch (e: Exception) {
                MolocoLogger.error(TAG, "appVersionMismatch patch failed, sending unpatched report", e)
            }
        }

        val envelopeHeader = JsonObject(
            buildMap {
                put("event_id", JsonPrimitive(eventId))
                put("sent_at", JsonPrimitive(sentAt))
            },
        ).toString()
        val itemHeader = JsonObject(
            buildMap {
                put("type", JsonPrimitive("event"))
                // This is the UTF-8 byte count of the payload after any patching, so a character
                // such as é adds 2, not 1.
                put("length", JsonPrimitive(payload.toByteArray(Charsets.UTF_8).size))
            },
        ).toString()
        val body = (envelopeHeader + "\n" + itemHeader + "\n" + payload).toByteArray(Charsets.UTF_8)
        // The blocking post runs on the IO dispatcher.
        val result = withContext(Dispatchers.IO) { uploader.postBinary(endpointUrl, body) }

        return when (result) {
            is Success -> {
                repository.deleteReport(report.id)
                DeliveredResult
            }
            is RateLimited -> {
                // Without a retryAfterMs value, the row waits 60,000 ms from now.
                val notBeforeMs = now + (result.retryAfterMs ?: 6_0_000L)
                repository.dataSource.patchRateLimit(report.id, notBeforeMs)
                SkippedDelivery(notBeforeMs)
            }
            is ApiError -> {
                // An API error is treated as final, and the row is removed.
                repository.deleteReport(report.id)
                FailedDelivery("api_error")
            }
            is TransientError -> {
                // The row is kept for another try. Returning a null time lets sendAllPending carry
                // on to the next report.
                repository.dataSource.incrementAttemptsAndSetRateLimit(report.id, 0)
                SkippedDelivery(null)
            }
        }
    }

    /**
     * Sends all pending reports, stopping early when delivery is rate limited.
     */
    suspend fun sendAllPending(appKey: String): List<CrashDeliveryResult?> {
        val now = clock()
        val pending = repository.pendingReports(now)
        val results = ArrayList<CrashDeliveryResult?>()
        pending.forEachIndexed { index, report ->
            val result = sendReport(report.id, appKey)
            results.add(result)
            // Only a SkippedDelivery that carries a time stops the loop. That covers both a rate
            // limit and a report whose next attempt is still in the future, and results then ends
            // with that report.
            val notBeforeMs = result.let { it as? SkippedDelivery }?.notBeforeMs
            if (notBeforeMs != null) {
                MolocoLogger.info(TAG, "sendAllPending stopped early — rate limited (notBeforeMs=$notBeforeMs)")
                return results
            }
            // With three reports there are two 100 ms pauses, and none after the last.
            if (index < pending.lastIndex) {
                delay(100)
            }
        }
        return results
    }

    private companion object {
        const val TAG = "SendPendingCrashReports"
    }
}
