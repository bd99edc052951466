package com.moloco.sdk.publisher

/** Stand-in for the Moloco SDK's init listener (not served). */
fun interface MolocoInitializationListener {
    fun onMolocoInitializationStatus(status: MolocoInitStatus)
}
