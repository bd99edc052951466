package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.k1_2

/**
 * Stand-in for the Moloco SDK's ad view model under its shrunk name (not served): its player (i) with the events it
 * reports, the ad shown (d) and the ad events reported (f).
 */
class n_2 {
    /** The player: its events. */
    class Player {
        private val events = MutableSharedFlow<Any?>(extraBufferCapacity = 16)

        fun l(): Flow<Any?> = events
    }

    /** The ad: its tracking events (e) for its tracker (f); b records a companion click. */
    class Ad(@JvmField val e: List<Any?>?, @JvmField val f: k1_2) {
        @JvmField var companionClicks = 0

        fun b() {
            companionClicks++
        }
    }

    @JvmField val i = Player()
    @JvmField var d: Ad? = null
    @JvmField val reported = ArrayList<d_2>()

    fun f(event: d_2) {
        reported.add(event)
    }
}
