package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer

import android.content.Context
import com.moloco.sdk.internal.services.x_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.j0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.r_2
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Stand-in for the Moloco SDK's static ad web view under its shrunk name (not served): a web view with its renderer
 * (f) and that renderer's loaded (g) and error (k) states, and the clicks through to the ad's link.
 */
class c_2(context: Context, @JvmField val tracker: x_2, @JvmField val size: r_2, @JvmField val flag: Boolean, @JvmField val kind: Int) :
    j0_2(context) {
    /** The renderer's states. */
    class Renderer {
        @JvmField val g = MutableStateFlow<Any?>(null)
        @JvmField val k = MutableStateFlow<Any?>(null)
    }

    @JvmField val f = Renderer()

    val clickthroughEvent = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
}
