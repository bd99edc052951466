package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Stand-in for the Moloco SDK's MRAID controller under its shrunk name (not served): its scope (d), its link opener
 * (f) and the events it reports (h).
 */
class o_2(@JvmField val d: CoroutineScope, @JvmField val f: LinkOpener?) {
    /** Opens a link of the ad: the links it was asked to open. */
    class LinkOpener {
        @JvmField val opened = ArrayList<String>()

        fun a(url: String) {
            opened.add(url)
        }
    }

    @JvmField val h = MutableSharedFlow<p_2>(extraBufferCapacity = 16)
}
