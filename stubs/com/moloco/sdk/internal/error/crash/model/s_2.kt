package com.moloco.sdk.internal.error.crash.model

/** Stand-in (the Moloco SDK's stored crash report model, not in the tree), under the shrunk name the crash report reads use: a crash_reports row without its crash time. */
data class s_2(
    val id: Long,
    val eventId: String?,
    val payload: String?,
    val appVersion: String?,
    val endpointUrl: String?,
    val attempts: Int,
    val nextAttemptMs: Long,
    val createdMs: Long,
)
