package com.moloco.sdk.acm.http

/** Stand-in for an ad SDK's metrics client under its shrunk name (not served, no server): records each request it is handed and answers that it was sent. */
class f_2 {
    @JvmField val sent = ArrayList<Any?>()

    fun b(request: Any?, callback: Any?): Result<String> {
        synchronized(sent) { sent.add(request) }
        return Result.success("recorded")
    }
}
