package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

/** Stand-in for an ad SDK's VAST renderer factory under its shrunk name (not served, not rebuilt): hands out an event tracker. */
object l1_2 {
    @JvmStatic fun a(): k1_2 = k1_2()
}
