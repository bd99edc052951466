package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

/** Stand-in for an ad SDK's VAST renderer factory under its shrunk name (not served, not rebuilt): hands out a renderer record. */
object l1_2 {
    class Renderer

    @JvmStatic fun a(): Renderer = Renderer()
}
