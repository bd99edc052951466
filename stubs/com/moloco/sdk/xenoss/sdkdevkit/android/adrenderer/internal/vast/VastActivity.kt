package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

import android.app.Activity
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow

/** Stand-in for the Moloco SDK's VAST ad screen (not served; no ad is shown): the events it reports (g), its playback job (l). */
class VastActivity : Activity() {
    companion object {
        @JvmField val g = MutableSharedFlow<Any?>(extraBufferCapacity = 16)
        /** The playback job of the ad being shown. */
        @JvmField var l: Job? = null
    }
}
