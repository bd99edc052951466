package com.mbridge.msdk.config.component.time

/** Stand-in for the Mintegral SDK's time component (not served): a time text in milliseconds, 0 when it is not a number. */
object TimeCpt {
    @JvmStatic fun h(text: String): Long = text.trim().toLongOrNull() ?: 0L
}
