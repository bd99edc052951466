package com.talderex.isometricviewer.addon

/**
 * Keeps the progress and stage reached when the error was caught.
 */
data class Failure(
    override val token: Long,
    val startedAtMillis: Long,
    val error: Throwable,
    val progress: Int,
    val stage: String,
) : JobState(token)
