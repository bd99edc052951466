package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/** Stand-in for the Moloco SDK's video dispatchers under a shrunk name (not served): o is the player's thread, the main thread. */
object h_2 {
    @JvmField val o: CoroutineContext = Dispatchers.Main
}
