package com.velvovik.adapters.exchange.rendering.mraid.methods

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Stand-in for the in-tree SDK's VAST ad controller under its shrunk name (not served): the parsed ad (c), its event
 * tracker or web view (e), link handler or bridge (f), its view listener (g), its icon view (h), the renderer it holds (i), and its teardown.
 */
class j_2(
    @JvmField val c: Any?,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
    @JvmField val g: Any? = null,
) {
    @JvmField val i = MutableStateFlow<Any?>(null)
    @JvmField var h: Any? = null
    @JvmField var destroyed = false

    fun destroy() {
        destroyed = true
    }
}
