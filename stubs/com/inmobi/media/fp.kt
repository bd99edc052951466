package com.inmobi.media

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class fp {
    @JvmField val calls = ArrayList<Any?>()
    companion object {
        @JvmStatic fun a(p0: fp, p1: String, p2: async.PendingRequest, p3: Throwable): Any? { p0.calls.add(listOf(p1, p2, p3)); return Unit }
    }
}
