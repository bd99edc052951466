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

    /** The player state ([F].j): the placement requests it was handed. */
    class Player {
        class Requests {
            @JvmField val handed = ArrayList<Any?>()

            fun a(request: com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2) {
                handed.add(request)
            }
        }

        @JvmField val j = Requests()
    }

    @JvmField val F = Player()

    /** The ad's media cache information. */
    @JvmField var v: Any? = null

    fun e(event: com.moloco.sdk.xenoss.sdkdevkit.android.core.services.c_2) {
        events.add(event)
    }
    @JvmField val events = ArrayList<Any?>()

    /** A click at the position (by the user when first is true). */
    fun f(byUser: Boolean, position: com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g_2) {
        events.add(position)
    }

    fun a() {
        G.c = 0
    }

    fun d(event: Any?) {
        events.add(event)
    }
}
