package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class r_2 {
    @JvmField val calls = ArrayList<Any?>()
    /** The view's size as last handed to it. */
    fun b(): Any? = calls.lastOrNull()

    fun a(p0: com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2) {
        calls.add(listOf(p0))
    }
}
