package com.moloco.sdk.internal.error.crash

/** Stand-in for the Moloco SDK's crash handler under its shrunk name (not served): hands each crash on to the handler it wrapped. */
class a_2(private val installer: b_2) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, error: Throwable) {
        installer.c?.uncaughtException(thread, error)
    }
}
