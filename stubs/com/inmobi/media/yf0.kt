package com.inmobi.media

/** Stand-in for a shrunk class of the InMobi SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class yf0 {
    @JvmField val calls = ArrayList<Any?>()

    companion object {
        @JvmStatic fun b(p0: com.inmobi.unifiedId.InMobiUnifiedIdInterface, p1: org.json.JSONObject, p2: Error): Any? {
            records.add(listOf(p0, p1, p2))
            return Unit
        }
        @JvmField val records = ArrayList<Any?>()
    }
}
