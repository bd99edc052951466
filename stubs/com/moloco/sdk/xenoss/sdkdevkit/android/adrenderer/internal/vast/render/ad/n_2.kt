package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/** Stand-in for the Moloco SDK's ad view model under its shrunk name (not served): its player (i) with the events it reports. */
class n_2 {
    /** The player: its events. */
    class Player {
        private val events = MutableSharedFlow<Any?>(extraBufferCapacity = 16)

        fun l(): Flow<Any?> = events
    }

    @JvmField val i = Player()
}
