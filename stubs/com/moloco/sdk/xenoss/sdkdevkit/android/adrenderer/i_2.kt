package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

/** Stand-in for the Moloco SDK's ad show listener type under its shrunk name (not served). */
interface i_2 {
    fun a(error: Any?)

    fun c()
}
