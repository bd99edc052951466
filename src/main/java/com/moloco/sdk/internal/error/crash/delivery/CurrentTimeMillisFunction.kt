package com.moloco.sdk.internal.error.crash.delivery

/**
 * Function object that returns the current time via `System.currentTimeMillis()`.
 */
class CurrentTimeMillisFunction : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()

    companion object {
        // Single shared instance, usable wherever a () -> Long clock is expected.
        val CURRENT_TIME_MILLIS = CurrentTimeMillisFunction()
    }
}
