package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid

import android.app.Activity
import kotlinx.coroutines.flow.MutableSharedFlow

/** Stand-in for the Moloco SDK's MRAID ad screen (not served; no ad is shown): the events it reports and whether it was skipped (h). */
class MraidActivity : Activity() {
    @JvmField var h = false

    companion object {
        @JvmField val j = MutableSharedFlow<Any?>(extraBufferCapacity = 16)
    }
}
