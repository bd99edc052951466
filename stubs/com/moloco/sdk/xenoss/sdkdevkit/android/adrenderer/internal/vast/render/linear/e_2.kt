package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear

/** Stand-in for the Moloco SDK's linear (video) ad view under its shrunk name (not served): its countdown (G) and its reset. */
class e_2 {
    /** The countdown: the seconds left (c) and the last value started. */
    class Countdown {
        @JvmField var c = 0
        @JvmField var started = 0L

        fun a(seconds: Long) {
            started = seconds
        }
    }

    @JvmField val G = Countdown()
    @JvmField val events = ArrayList<Any?>()

    fun a() {
        G.c = 0
    }

    fun d(event: Any?) {
        events.add(event)
    }
}
