package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

/** Stand-in for the Moloco SDK's web view container under a shrunk name no jar has (not served, not rebuilt): the container's corner radius in dp (square corners) and its screens. */
object k {
    @JvmField val a_5 = 0f

    /** The web view ad's screens in compiled form (their arguments, then the composer and its change flags): what they were handed is recorded. */
    @JvmField val recorded = ArrayList<Any?>()

    @JvmStatic
    fun a(vararg arguments: Any?) {
        recorded.add(listOf("container", *arguments))
    }

    @JvmStatic
    fun b(vararg arguments: Any?) {
        recorded.add(listOf("mraidContainer", *arguments))
    }

    @JvmStatic
    fun c(vararg arguments: Any?) {
        recorded.add(listOf("content", *arguments))
    }
}
