package com.ironsource

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class q6_2 {
    @JvmField val calls = ArrayList<Any?>()

    companion object {
        /** A time handed to [target] (app.actions.BatchUpdate kind 1): recorded. */
        @JvmStatic
        fun b(value: Long, target: q6_2): Any {
            target.calls.add(value)
            return Unit
        }
    }
}
