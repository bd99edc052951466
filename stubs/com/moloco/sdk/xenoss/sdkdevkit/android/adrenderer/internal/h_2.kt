package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Stand-in for the Moloco SDK's static fullscreen ad under its shrunk name (not served): its context, markup and
 * options, whether it is showing, and its close.
 */
class h_2(
    @JvmField val c: Context,
    @JvmField val g: String,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
) {
    @JvmField val i = MutableStateFlow(false)

    fun onClose() {
        i.value = false
    }
}
