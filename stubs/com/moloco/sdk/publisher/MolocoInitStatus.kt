package com.moloco.sdk.publisher

/** Stand-in for the Moloco SDK's init status (not served): its outcome and description. */
data class MolocoInitStatus(val initialization: Initialization, val description: String)

/** Stand-in for the Moloco SDK's init outcome (not served). */
enum class Initialization { SUCCESS, FAILURE }
