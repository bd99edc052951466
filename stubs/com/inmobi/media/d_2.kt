package com.inmobi.media

/** Stand-in for a shrunk class of the InMobi SDK under a name no jar has (not served, not rebuilt): runs the SDK's deferred call it is handed. */
object d_2 {
    @JvmStatic fun b(block: () -> Any?): Any? = block()
}
