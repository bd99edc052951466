package com.moloco.sdk.internal.publisher

/** Stand-in for the SDK's log level check under the name some files use (the same check as j0_2.y). */
object MolocoLog {
    @JvmStatic fun isLoggable(source: Any?, level: Int): Boolean = j0_2.y(source, level)
}
