package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

import android.app.Activity
import kotlinx.coroutines.flow.MutableSharedFlow

/** Stand-in for the Moloco SDK's VAST ad screen (not served; no ad is shown): the events it reports (g). */
class VastActivity : Activity() {
    companion object {
        @JvmField val g = MutableSharedFlow<Any?>(extraBufferCapacity = 16)
    }
}
