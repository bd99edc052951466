package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

/** Stand-in for the Moloco SDK's fullscreen template ad under its shrunk name (not served): whether it was destroyed. */
class k {
    @JvmField var destroyed = false
}
