package com.moloco.sdk.internal.error.crash

/** Stand-in for the Moloco SDK's crash handler installer under its shrunk name (not served): the handler it wraps (c). */
class b_2 {
    @JvmField var c: Thread.UncaughtExceptionHandler? = null
}
