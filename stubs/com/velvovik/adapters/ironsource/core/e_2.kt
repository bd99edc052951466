package com.velvovik.adapters.ironsource.core

import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdListener

/**
 * Stand-in for the in-tree SDK's ironSource error handler under its shrunk name (not served): whether it was told of a
 * failure; as the ironSource adapter's load translator, the format and floor of a load and the ironSource listener it
 * reports to ([e], dropped once the load is stale).
 */
open class e_2() {
    @JvmField var failed = false
    @JvmField var format = 0
    @JvmField var floor = 0.0
    @JvmField var e: AdapterAdListener? = null

    constructor(format: Int, floor: Double, listener: AdapterAdListener?) : this() {
        this.format = format
        this.floor = floor
        e = listener
    }

    fun b() {
        failed = true
    }
}
