package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Stand-in for the Moloco SDK's video frame source under a shrunk name (not in the tree), as the freeze frame overlay
 * reads it: the player's position it was handed, the dispatcher frames are read on, and the frame read, which finds
 * none, as no ad video is decoded here.
 */
class p_2(@JvmField val timeProvider: () -> Long) {
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    fun extractFrame(adId: String, positionMs: Long): Bitmap? = null
}
