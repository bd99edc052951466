package com.moloco.sdk.publisher

/** Stand-in for the Moloco SDK's init status (not served). */
data class MolocoInitStatus(val initialization: String, val description: String)
