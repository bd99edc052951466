package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer

import kotlinx.coroutines.flow.MutableStateFlow

/** Stand-in for the Moloco SDK's template renderer holder under its shrunk name (not served): its renderer (e) with its loaded (h) and error (l) states. */
class g_2 {
    /** The renderer's states. */
    class Renderer {
        @JvmField val h = MutableStateFlow<Any?>(null)
        @JvmField val l = MutableStateFlow<Any?>(null)
    }

    @JvmField val e = Renderer()

    /** The rendering checks handed to a's suspend form (its frame is MraidWebViewContinuation), kept; no web view is captured. */
    @JvmField val checks = ArrayList<CreativeRenderingCheckParams?>()

    companion object {
        @JvmStatic
        fun a(renderer: g_2, params: CreativeRenderingCheckParams?, continuation: kotlin.coroutines.Continuation<Any?>): Any {
            renderer.checks.add(params)
            return Unit
        }
    }
}
