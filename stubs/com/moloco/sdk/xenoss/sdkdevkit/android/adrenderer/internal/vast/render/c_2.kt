package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

/** Stand-in for an ad SDK's countdown state under its shrunk name (not served): finished. */
object c_2 {
    @JvmField val a = c_2
}
