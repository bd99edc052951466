package com.moloco.sdk.acm.http

import kotlin.coroutines.Continuation

/** Stand-in for an ad SDK's metrics client under its shrunk name (not served, no server): records each request it is handed and answers that it was sent. */
class f_2 {
    @JvmField val sent = ArrayList<Any?>()

    fun b(request: Any?, callback: Any?): Result<String> {
        synchronized(sent) { sent.add(request) }
        return Result.success("recorded")
    }

    /**
     * b's suspend form as compiled (its frame is d_2, which re-enters it with the caller's arguments null): the request
     * recorded and the value of its Result returned. Recording never suspends, so no frame is made.
     */
    fun b(request: Any?, callback: Any?, continuation: Continuation<Any?>): Any? = b(request, callback).getOrThrow()

    /** The timed send's suspend form as compiled (its frame is e_2): the request recorded, as b does. */
    fun a(time: Long, request: Any?, callback: Any?, continuation: Continuation<Any?>): java.io.Serializable =
        b(request, callback).getOrThrow()
}
