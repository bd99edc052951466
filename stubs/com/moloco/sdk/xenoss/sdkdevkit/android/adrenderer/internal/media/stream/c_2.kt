package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class c_2(@JvmField val file: java.io.File) {
    @JvmField val calls = ArrayList<Any?>()
}
