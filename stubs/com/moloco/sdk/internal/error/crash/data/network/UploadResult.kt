package com.moloco.sdk.internal.error.crash.data.network

/** Stand-in for the Moloco SDK's crash upload outcome (not in the tree; its crash server is not rebuilt): accepted, rate limited, refused, or a failure worth retrying. */
sealed class UploadResult

/** The server took the report. */
object Success : UploadResult()

/** The server asks to wait, [retryAfterMs] when it says how long. */
data class RateLimited(val retryAfterMs: Long?) : UploadResult()

/** The server refused the report with [code]. */
data class ApiError(val code: Int) : UploadResult()

/** No answer, or a server failure: try again later. */
object TransientError : UploadResult()
