package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import android.content.Context

/** Stand-in for the Moloco SDK's native ad view settings under a shrunk name (not served): its context, scope and size (width in dp, height in px). */
class w_2(@JvmField val context: Context, @JvmField val scope: gu.l_2, @JvmField val widthDp: Int, @JvmField val heightPx: Int) {
    companion object {
        /** The view factory the SDK would use; none, as the SDK is not rebuilt. */
        @JvmField val j: Any? = null
    }
}
