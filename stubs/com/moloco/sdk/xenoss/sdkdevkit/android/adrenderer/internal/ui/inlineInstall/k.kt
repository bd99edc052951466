package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall

/** Stand-in for the Moloco SDK's inline install listener under its shrunk name (not served, not rebuilt): the three events it is told of. */
interface k {
    fun a(value: String)

    fun b(value: String)

    fun c(value: String)
}
