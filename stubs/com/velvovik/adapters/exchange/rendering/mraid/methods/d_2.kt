package com.velvovik.adapters.exchange.rendering.mraid.methods

/** Stand-in for the in-tree SDK's MRAID task under its shrunk name (not served): runs its target when it is a runnable. */
class d_2(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        (target as? Runnable)?.run()
    }
}
