/*
 * Failed job state with the last progress, the stage text and the thrown error.
 */
package com.talderex.isometricviewer.addon

data class OperationFailure(
    val progress: Int,
    val jobId: Long,
    val startedAt: Long,
    val stage: String,
    val error: Throwable,
) : JobState(jobId)
