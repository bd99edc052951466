package com.moloco.sdk.internal

/** Stand-in for the Moloco SDK's tracking timestamps under its shrunk name (not served): the last time of each URL. */
class n0_2 {
    @JvmField val times = HashMap<String, Long>()

    fun a(url: String, time: Long, extra: Any?) {
        times[url] = time
    }
}
