package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer

import kotlinx.coroutines.flow.MutableStateFlow

/** Stand-in for the Moloco SDK's static ad under its shrunk name (not served): its renderer (f) with its loaded (g) and error (k) states. */
class c_2 {
    /** The renderer's states. */
    class Renderer {
        @JvmField val g = MutableStateFlow<Any?>(null)
        @JvmField val k = MutableStateFlow<Any?>(null)
    }

    @JvmField val f = Renderer()
}
