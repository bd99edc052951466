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
class CrashReportStore {
    val dataSource = DataSource()

    fun pendingReports(now: Long): List<StoredCrashReport> = dataSource.all().filter { it.nextAttemptMs <= now }

    fun deleteReport(id: Long) {
        dataSource.delete(id)
    }

    /** The stored reports by row. */
    class DataSource {
        private val rows = LinkedHashMap<Long, StoredCrashReport>()

        @Synchronized fun save(report: StoredCrashReport) {
            rows[report.id] = report
        }

        @Synchronized fun all(): List<StoredCrashReport> = rows.values.toList()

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
