package com.moloco.sdk.internal.error.crash.data.network

/**
 * Function object that returns the current time via `System.currentTimeMillis()`.
 */
class CurrentTimeMillisFunction : Function0<Long> {
    override fun invoke(): Long = System.currentTimeMillis()

    companion object {
        // Shared instance; the class holds no state, so one instance suffices.
        val CURRENT_TIME_MILLIS = CurrentTimeMillisFunction()
    }
}
