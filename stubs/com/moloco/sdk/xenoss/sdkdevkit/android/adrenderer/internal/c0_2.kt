package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

/**
 * Stand-ins for the Moloco SDK's ad renderer and its destination under shrunk names no jar has (not in the tree; no ad
 * is shown): the renderer's prepare step in compiled form (never suspends: nothing to prepare), and the destination's
 * callback, if one is set, that a load's result goes to.
 */
class c0_2 {
    companion object {
        @JvmStatic
        fun b(renderer: c0_2, continuation: Any?): Any? = Unit
    }
}

class d0_2 {
    /** What hears a renderer's result: the time it took and the result. */
    fun interface Callback {
        fun a(timeValue: Long, result: Any?)
    }

    @JvmField var callback: Callback? = null

    companion object {
        @JvmStatic
        fun d(destination: d0_2): Callback? = destination.callback
    }
}
