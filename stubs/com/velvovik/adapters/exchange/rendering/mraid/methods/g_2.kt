package com.velvovik.adapters.exchange.rendering.mraid.methods

/**
 * Stand-in for the in-tree ad SDK's MRAID resize step under its shrunk name (the SDK's ad web view is not rebuilt): the
 * resize it was posted with (CallbackAdapter's resize), and how often it ran.
 */
class g_2(
    @JvmField val method: Any?,
    @JvmField val width: Int,
    @JvmField val height: Int,
    @JvmField val offsetX: Int,
    @JvmField val offsetY: Int,
    @JvmField val allowOffscreen: Boolean,
) : Runnable {
    @JvmField var runs = 0

    override fun run() {
        runs++
    }
}
