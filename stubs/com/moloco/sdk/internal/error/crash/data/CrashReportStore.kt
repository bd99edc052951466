package com.moloco.sdk.internal.error.crash.data

/** Stand-in for one stored crash report of the Moloco SDK (not in the tree): its row, event, payload and delivery state. */
data class StoredCrashReport(
    val id: Long,
    val eventId: String,
    val payload: String,
    val appVersion: String,
    val endpointUrl: String,
    val createdMs: Long,
    val attempts: Int = 0,
    val nextAttemptMs: Long = 0L,
)

/**
 * Stand-in for the Moloco SDK's crash report store (its database is not rebuilt): the reports kept in memory, by row;
 * a report is pending once its next attempt is due.
 */
class CrashReportStore() {
    /** As the Moloco service locator makes it: over the database's access object, with the tunables' source (kept). */
    constructor(dao: Any?, tunables: () -> Any?) : this() {
        this.dao = dao
        this.tunables = tunables
    }

    var dao: Any? = null
    var tunables: () -> Any? = { null }

    val dataSource = DataSource()

    fun pendingReports(now: Long): List<StoredCrashReport> = dataSource.all().filter { it.nextAttemptMs <= now }

    /** Keeps a crash event (as its JSON) for the endpoint; its row id, or null when it cannot be written. */
    fun save(event: com.moloco.sdk.internal.error.crash.model.SentryEvent, appVersion: String, endpointUrl: String, createdMs: Long): Long? {
        val json = runCatching {
            kotlinx.serialization.json.Json.encodeToString(com.moloco.sdk.internal.error.crash.model.CrashReportSerializer, event)
        }.getOrNull() ?: return null
        return dataSource.insert { id -> StoredCrashReport(id, event.eventId, json, appVersion, endpointUrl, createdMs) }
    }

    fun deleteReport(id: Long) {
        dataSource.delete(id)
    }

    /** fetchSince's suspend form as compiled (its frame is ReportFetchContinuation): the reports made at [since] or later; it never suspends. */
    fun fetchSince(since: Long, continuation: kotlin.coroutines.Continuation<Any?>): Any? = dataSource.all().filter { it.createdMs >= since }

    /** The stored reports by row. */
    class DataSource {
        private val rows = LinkedHashMap<Long, StoredCrashReport>()

        @Synchronized fun save(report: StoredCrashReport) {
            rows[report.id] = report
        }

        @Synchronized fun all(): List<StoredCrashReport> = rows.values.toList()

        /** Stores the report made for the next row id; that id. */
        @Synchronized fun insert(make: (Long) -> StoredCrashReport): Long {
            val id = (rows.keys.maxOrNull() ?: 0L) + 1
            rows[id] = make(id)
            return id
        }

        @Synchronized fun findById(id: Long): StoredCrashReport? = rows[id]

        @Synchronized fun delete(id: Long) {
            rows.remove(id)
        }

        @Synchronized fun patchRateLimit(id: Long, notBeforeMs: Long) {
            rows[id]?.let { rows[id] = it.copy(nextAttemptMs = notBeforeMs) }
        }

        @Synchronized fun incrementAttemptsAndSetRateLimit(id: Long, notBeforeMs: Long) {
            rows[id]?.let { rows[id] = it.copy(attempts = it.attempts + 1, nextAttemptMs = notBeforeMs) }
        }
    }
}
