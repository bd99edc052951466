package com.velvovik.adapters.exchange.api.rendering

/** Stand-in for the in-tree SDK's ad session under its shrunk name (not served): its state (l) and its close. */
class c_2 {
    @JvmField var l = 0
    @JvmField var closed = false

    fun c() {
        closed = true
    }
}
