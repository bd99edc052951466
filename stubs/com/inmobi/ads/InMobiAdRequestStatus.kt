package com.inmobi.ads

/** Stand-in for the InMobi SDK's request status (not served, not rebuilt): a failed request's message. */
open class InMobiAdRequestStatus @JvmOverloads constructor(private val message: String = "InMobi is not available") {
    fun getMessage(): String = message
}
