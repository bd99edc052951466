package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

/** Stand-in for the Moloco SDK's web view container under a shrunk name no jar has (not served, not rebuilt): the container's corner radius in dp (square corners). */
object k {
    @JvmField val a_5 = 0f
}
