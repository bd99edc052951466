package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

import android.app.Activity
import android.os.Bundle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import java.lang.ref.WeakReference

/**
 * Stand-in for the Moloco SDK's VAST ad screen (not served; no ad is shown): the events it reports (g), its playback job
 * (l); the shared state of the ad being shown: the screen (h), the ad (i), its options' extra (j), listener (k) and
 * renderer (n).
 */
class VastActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        h = WeakReference(this)
    }

    companion object {
        @JvmField val g = MutableSharedFlow<Any?>(extraBufferCapacity = 16)
        /** The playback job of the ad being shown. */
        @JvmField var l: Job? = null
        @JvmField var h = WeakReference<Activity>(null)
        @JvmField var i: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.a_2? = null
        @JvmField var j: Any? = null
        @JvmField var k: Any? = null
        @JvmField var n: Any? = null
    }
}
